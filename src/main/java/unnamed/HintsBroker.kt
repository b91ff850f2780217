/*
 * Keeps the latest paging hint for prepend and append loads, each in its own HintChannel, and
 * serializes updates to both through one lock in HintState.
 */
package unnamed

import androidx.paging.LoadType
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class HintsBroker {
    val hintState = HintState()

    inner class HintChannel {

        // With replay 1, no extra buffer and DROP_OLDEST, emitting never suspends: each new value
        // replaces the stored one, and new collectors get only the latest.
        val hintFlow = MutableSharedFlow<Any>(
                replay = 1,
                extraBufferCapacity = 0,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        var lastHint: HintPayload? = null

    }

    inner class HintState {

        fun update(hint: HintPayload.Access?, block: (HintChannel, HintChannel) -> Unit) {
            lock.withLock {
                // A null hint leaves lastStatus unchanged, but the block still runs while the lock
                // is held.
                if (hint != null) {
                    lastStatus = hint
                }
                block(prependHint, appendHint)
            }
        }

        val prependHint = HintChannel()

        val appendHint = HintChannel()
        var lastStatus: HintPayload.Access? = null
        val lock = ReentrantLock()
    }

    fun getHints(loadType: LoadType): MutableSharedFlow<Any> {
        // Only PREPEND and APPEND have channels; any other load type throws.
        return when (loadType) {
            LoadType.PREPEND -> hintState.prependHint.hintFlow
            LoadType.APPEND -> hintState.appendHint.hintFlow
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

}
