package dk.soltanex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.seconds

/**
 * Every second, stores the progress value in the remembered state while it is at most 1.
 */
internal class ProgressProgressClosure2x1(
    private val progressValue: Float,
    private val rememberProgress: MutableState<Float>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs until the scope is cancelled. A captured value above 1 is never stored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(1.seconds)
            if (progressValue <= 1f) {
                rememberProgress.value = progressValue
            }
        }
    }
}
