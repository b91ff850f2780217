package dk.torletro.navigation.api.data.network

import dk.torletro.navigation.api.model.MainNavigation
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.api.model.SearchSuggestion
import dk.torletro.navigation.api.model.SearchTerm
import dk.torletro.navigation.api.model.Shortcuts
import retrofit2.Response as ApiResponse
import retrofit2.http.Url as EndpointUrl
import retrofit2.http.GET as HttpGet
import retrofit2.http.Query as QueryParameter

internal interface NavigationService {

    @HttpGet("/navigation/menuitems")
    suspend fun getMenuItems(): ApiResponse<MainNavigation>

    /**
     * The full request address is supplied by the caller instead of a fixed path.
     */
    @HttpGet
    suspend fun getShortcuts(@EndpointUrl url: String): ApiResponse<Shortcuts>

    @HttpGet
    suspend fun getSearchTerms(@EndpointUrl url: String): ApiResponse<List<SearchTerm>>

    @HttpGet
    suspend fun getSearchSuggestions(@EndpointUrl url: String): ApiResponse<List<SearchSuggestion>>

    /**
     * This path has no leading slash, unlike the menu items path, and carries fixed newtv and
     * includetvod flags alongside the per-call parameters.
     */
    @HttpGet("navigation/page?newtv=1&includetvod=1")
    suspend fun getPageRequests(
        @QueryParameter("guid") guid: String,
        @QueryParameter("isProxy") isProxy: Boolean,
        @QueryParameter("query") query: String,
    ): ApiResponse<NavigationPageItem>
}
