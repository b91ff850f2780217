/*
 * Four one-shot outcomes of the start. Each is a singleton, so consumers can compare them by
 * identity or by type.
 */
package unnamed

/**
 * One-shot events of StartupViewModel for StartupFragment (StartupEventConsumer): Navigate and
 * Proceed move the start on, NoNetwork and Failure stop it on the offline panel.
 */
sealed class StartupEvent {
    object Navigate : StartupEvent()
    object Proceed : StartupEvent()
    object NoNetwork : StartupEvent()
    object Failure : StartupEvent()
}
