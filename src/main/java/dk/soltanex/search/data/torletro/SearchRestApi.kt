package dk.soltanex.search.data.torletro

import dk.soltanex.search.data.torletro.api.GlobalSearchResultApiModel
import unnamed.jy4
import unnamed.lf2
import unnamed.yq5

interface SearchRestApi {
    /**
     * The query string fixes the result limit at 15 and the fields returned; only the search text
     * varies per call.
     */
    @lf2("rest/content/globalsearch?flavour=torletro&limit=15&includetvod=1&tlsrdy=1&fields=watchnow.*,upcoming.*,rent.*,svod.*,archive.*,airingnow.*")
    fun getGlobalSearchResult(@jy4("query") query: String): yq5<GlobalSearchResultApiModel>
}
