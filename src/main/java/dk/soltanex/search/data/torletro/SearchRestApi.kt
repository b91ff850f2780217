package dk.soltanex.search.data.torletro

import dk.soltanex.search.data.torletro.api.GlobalSearchResultApiModel
import retrofit2.http.Query as jy4
import retrofit2.http.GET as lf2
import io.reactivex.Single as yq5

interface SearchRestApi {
    /**
     * The query string fixes the result limit at 15 and the fields returned; only the search text
     * varies per call.
     */
    @lf2("rest/content/globalsearch?flavour=torletro&limit=15&includetvod=1&tlsrdy=1&fields=watchnow.*,upcoming.*,rent.*,svod.*,archive.*,airingnow.*")
    fun getGlobalSearchResult(@jy4("query") query: String): yq5<GlobalSearchResultApiModel>
}
