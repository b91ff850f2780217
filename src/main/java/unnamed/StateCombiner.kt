/*
 * Merges a default snapshot and an optional override into three section states and publishes the
 * result. Callers set the snapshot fields and active, then call publishState, which resolves each
 * section against its previous value. Only while active does it store a CombinedState in the state
 * flow and hand it to every listener. The flow starts null, so openBooCode emits nothing before
 * the first active publish.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.filterNotNull

class StateCombiner {
    var active = false
    var overrideSnapshot: StateSnapshot? = null
    var defaultSnapshot: StateSnapshot = StateSnapshot.INITIAL
    var firstState: SectionState = SectionState.Idle.INITIAL
    var secondState: SectionState = SectionState.Idle.INITIAL
    var thirdState: SectionState = SectionState.Idle.INITIAL
    /**
     * Copy-on-write lets listeners be added or removed while publishState iterates.
     */
    val listeners = CopyOnWriteArrayList<ContentCallback<CombinedState, Unit>>()
    val stateFlow: StateFlowImpl<CombinedState?> =
        CompatUtils2.newStateFlow(null)

    val openBooCode: Flow<CombinedState> = stateFlow.filterNotNull()

    fun publishState() {
        // Each section takes its previous value as input, so results depend on the order of
        // publishState calls; the first section's default is the preState for all three.
        firstState =
            resolveState(
                previousViewState = firstState,
                preState = defaultSnapshot.first,
                newViewState = defaultSnapshot.first,
                overrideViewState = overrideSnapshot?.first,
            )
        secondState =
            resolveState(
                previousViewState = secondState,
                preState = defaultSnapshot.first,
                newViewState = defaultSnapshot.second,
                overrideViewState = overrideSnapshot?.second,
            )
        thirdState =
            resolveState(
                previousViewState = thirdState,
                preState = defaultSnapshot.first,
                newViewState = defaultSnapshot.third,
                overrideViewState = overrideSnapshot?.third,
            )

        val position = thirdState
        val viewState = if (!active) {
            null
        } else {
            CombinedState(
                firstState,
                secondState,
                position,
                defaultSnapshot,
                overrideSnapshot,
            )
        }

        // While inactive the section fields still update, but nothing is emitted.
        viewState?.let {
            stateFlow.value = it
            for (listener in listeners) {
                listener.invoke(it)
            }
        }
    }

    companion object {
        // Without an override the new state is used; an override replaces the previous state
        // unless that one is active and the override may not replace it.
        @JvmStatic
        fun resolveState(
            previousViewState: SectionState,
            preState: SectionState,
            newViewState: SectionState,
            overrideViewState: SectionState?,
        ): SectionState =
            when {
                // E.g. previous Active, override Idle, preState Active: no branch matches, so the
                // previous Active state stays.
                overrideViewState == null -> newViewState
                previousViewState !is SectionState.Active ||
                    preState is SectionState.Idle && overrideViewState is SectionState.Idle ||
                    overrideViewState is SectionState.Failed -> overrideViewState
                else -> previousViewState
            }
    }
}
