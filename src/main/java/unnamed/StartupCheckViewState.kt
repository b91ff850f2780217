/*
 * Three view states of the check screen. Only Loading differs for StartupCheckObserver; the other
 * two both show the offline panel.
 */
package unnamed

/**
 * What StartupCheckFragment shows while the pre-check runs (Loading) or when the network is not
 * usable (Unavailable, with the retry button; NoConnection while the network is lost, FragmentEventHandler).
 */
sealed class StartupCheckViewState {
    object Loading : StartupCheckViewState()
    object Unavailable : StartupCheckViewState()
    object NoConnection : StartupCheckViewState()
}
