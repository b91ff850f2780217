/*
 * Makes one status request and maps the answer to a startup state.
 */
package unnamed

import dk.torletro.fallback.data.network.FallbackService
import dk.torletro.startup.domain.StartupPreCheckState
import timber.log.Timber

/**
 * The startup's fallback check: asks the fallback status endpoint whether the phone app is to run
 * in fallback mode. A status that cannot be had counts as no fallback, as in the fallback
 * repository's polling, so only an explicit fallback flag sends the app to fallback mode.
 */
class FallbackStatusChecker(private val fallbackService: FallbackService) : FallbackChecker {
    override suspend fun check(): StartupPreCheckState {
        // An exception from the call is logged and becomes null, as do non-2xx responses and empty
        // bodies; each of these leads to Success.
        val status = runCatching { fallbackService.getStatus() }
            .onFailure { Timber.e(it, "Couldn't get the fallback status") }
            .getOrNull()
            ?.takeIf { it.isSuccessful }
            ?.body()
        // Only a literal true counts: a null fallback block, or an androidMobile that is null or
        // false, gives Success.
        return if (status?.fallback?.androidMobile == true) {
            StartupPreCheckState.Failure
        } else {
            StartupPreCheckState.Success
        }
    }
}
