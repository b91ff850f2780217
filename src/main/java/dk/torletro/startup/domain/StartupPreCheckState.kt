/*
 * Two singleton outcomes that carry no data, so they are told apart by identity or is-checks.
 */
package dk.torletro.startup.domain

/**
 * Outcome of the fallback check run before startup: Success when the normal service answers,
 * Failure when the app must go to fallback mode.
 */
sealed class StartupPreCheckState {
    object Success : StartupPreCheckState()
    object Failure : StartupPreCheckState()
}
