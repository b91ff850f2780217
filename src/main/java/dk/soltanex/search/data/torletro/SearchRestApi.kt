/*
 * Retrofit global search call: the fixed filters live in the path, the user's text is added as the
 * query parameter, and the answer arrives as one Single.
 */
package dk.soltanex.search.data.torletro

import dk.soltanex.search.data.torletro.api.GlobalSearchResultApiModel
import retrofit2.http.Query
import retrofit2.http.GET
import io.reactivex.Single

interface SearchRestApi {
    @GET("rest/content/globalsearch?flavour=torletro&limit=15&includetvod=1&tlsrdy=1&fields=watchnow.*,upcoming.*,rent.*,svod.*,archive.*,airingnow.*")
    fun getGlobalSearchResult(@Query("query") query: String): Single<GlobalSearchResultApiModel>
}
