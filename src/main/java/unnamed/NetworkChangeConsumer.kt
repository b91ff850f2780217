/*
 * invoke reruns startup whenever the latest startup event is not Proceed, including when no event
 * exists yet; the online value passed in does not change that.
 */
package unnamed

import dk.torletro.startup.ui.StartupViewModel

/**
 * The network came back: a start that has not proceeded (no network, or a connection error) runs
 * again.
 */
class NetworkChangeConsumer(
    private val kind: Int,
    private val viewModel: StartupViewModel
) : (Boolean) -> kotlin.Unit {

    override fun invoke(online: Boolean) {
        if (viewModel.events.value?.value != StartupEvent.Proceed) {
            viewModel.startup()
        }
    }
}
