/*
 * Turns navigation service calls into Result values for the NavigationDataSource contract. Each
 * override calls the service, passes the Response through unwrapResponse, and lets runCatching
 * turn any thrown exception into a failure. A debug-level exception is logged before the failure
 * is returned. The injected service is the only state.
 */
package dk.torletro.navigation.api.data.datasource

import dk.torletro.navigation.api.data.network.NavigationService
import dk.torletro.navigation.api.model.MainNavigation
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.api.model.Shortcuts
import java.io.IOException
import retrofit2.Response
import timber.log.Timber
import unnamed.NavigationDataSource

internal class NavigationDataSourceImpl(
    private val navigationService: NavigationService,
) : NavigationDataSource {

    override suspend fun getMenuItems(): Result<MainNavigation> {
        // The logged exception is newly built, so the actual cause is only carried in the returned
        // Result.
        return runCatching { navigationService.getMenuItems().unwrapResponse() }
            .onFailure { Timber.d(IllegalStateException("Fetching menu item failed")) }
    }

    override suspend fun getShortcuts(url: String): Result<Shortcuts> {
        return runCatching { navigationService.getShortcuts(url).unwrapResponse() }
            .onFailure { Timber.d(IllegalStateException("Fetching shortcuts failed for url: $url")) }
    }

    override suspend fun getPageRequest(guid: String, query: String): Result<NavigationPageItem> {
        // Page requests always send isProxy as true.
        return runCatching { navigationService.getPageRequests(guid, true, query).unwrapResponse() }
            .onFailure { Timber.d(IllegalStateException("Fetching page item failed for guid: $guid")) }
    }

    // Returns the body of a successful response, otherwise fails with the error body or status message
    @Throws(IOException::class)
    private fun <T: Any> Response<T>.unwrapResponse(): T {
        // error() throws IllegalStateException, which the callers' runCatching catches. The
        // message falls back in order from error body to status message to "Unknown Error!", and
        // empty strings count as absent.
        return if (raw().isSuccessful) this.body() ?: error("Response body is null!")
        else error(errorBody()?.string()?.ifEmpty { null } ?: raw().message.ifEmpty { null } ?: "Unknown Error!")
    }
}
