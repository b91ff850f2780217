/*
 * Sorts a start failure. An IOException or any subclass, such as a timeout, sets ConnectionError,
 * and any other error emits Failure; every error is first logged at debug level.
 */
package unnamed

import dk.torletro.startup.ui.StartupViewModel
import java.io.IOException
import timber.log.Timber

/**
 * The start failed: a network failure moves the state to ConnectionError, any other error emits a
 * one-shot Failure event.
 */
class StartupErrorHandler(
    private val kind: Int,
    private val viewModel: StartupViewModel
) : (Throwable) -> kotlin.Unit {

    override fun invoke(error: Throwable) {
        Timber.d(error)
        if (error is IOException) {
            viewModel.state.value = StartupState.ConnectionError
        } else {
            viewModel.events.value = Event(StartupEvent.Failure)
        }
    }
}
