package unnamed

import dk.torletro.fallback.data.network.FallbackService
import dk.torletro.startup.domain.StartupPreCheckState

/**
 * The startup's fallback check: asks the fallback status endpoint whether the phone app is to run
 * in fallback mode. Success only when the service answers without the fallback flag; a status
 * that cannot be had (server unreachable, error answer) is the check's Failure.
 */
class FallbackStatusChecker(private val fallbackService: FallbackService) : FallbackChecker {
    override suspend fun check(): StartupPreCheckState {
        val status = runCatching { fallbackService.getStatus() }
            .onFailure { Logger2.e(it, "Couldn't get the fallback status") }
            .getOrNull()
            ?.takeIf { it.isSuccessful }
            ?: return StartupPreCheckState.Failure
        return if (status.body()?.fallback?.androidMobile == true) {
            StartupPreCheckState.Failure
        } else {
            StartupPreCheckState.Success
        }
    }
}
