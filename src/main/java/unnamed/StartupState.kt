/*
 * Two singleton states of the start; StartupErrorHandler sets ConnectionError for an IOException.
 */
package unnamed

/**
 * State of StartupViewModel's start: Loading while the user info and feature flags load,
 * ConnectionError when a network failure stopped it (StartupFragment shows its offline panel).
 */
sealed class StartupState {
    object Loading : StartupState()
    object ConnectionError : StartupState()
}
