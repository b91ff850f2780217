/*
 * A single suspending check whose startup state decides between normal and fallback mode.
 */
package unnamed

import dk.torletro.startup.domain.StartupPreCheckState

/**
 * Tells whether the normal service is up (Success) or the app must use fallback mode (Failure).
 */
fun interface FallbackChecker {
    suspend fun check(): StartupPreCheckState
}
