/*
 * Retrofit declaration of the navigation GET endpoints. Each suspend call returns the raw
 * Response, so the caller checks status and body. Shortcuts and search calls take a complete URL
 * through @Url.
 */
package dk.torletro.navigation.api.data.network

import dk.torletro.navigation.api.model.MainNavigation
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.api.model.SearchSuggestion
import dk.torletro.navigation.api.model.SearchTerm
import dk.torletro.navigation.api.model.Shortcuts
import retrofit2.Response
import retrofit2.http.Url
import retrofit2.http.GET
import retrofit2.http.Query

internal interface NavigationService {

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root rather than
     * from the base URL path.
     */
    @GET("/navigation/menuitems")
    suspend fun getMenuItems(): Response<MainNavigation>

    @GET
    suspend fun getShortcuts(@Url url: String): Response<Shortcuts>

    @GET
    suspend fun getSearchTerms(@Url url: String): Response<List<SearchTerm>>

    @GET
    suspend fun getSearchSuggestions(@Url url: String): Response<List<SearchSuggestion>>

    /**
     * The fixed newtv and includetvod parameters are sent along with guid, isProxy and query.
     */
    @GET("navigation/page?newtv=1&includetvod=1")
    suspend fun getPageRequests(
        @Query("guid") guid: String,
        @Query("isProxy") isProxy: Boolean,
        @Query("query") query: String,
    ): Response<NavigationPageItem>
}
