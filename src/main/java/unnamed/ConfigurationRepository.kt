/*
 * Keeps the fetched menu in a shared static field and in a JSON file in app storage, and finds a
 * page by guid in a menu.
 */
package unnamed

import com.google.gson.Gson
import datamanager.models.Menu
import datamanager.models.Navigation
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.configuration.ConfigurationService
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException
import retrofit2.Response
import java.io.File

/** The older screens' menu (the backend's configuration), kept in memory and in a file once fetched, and its pages by guid. */
class ConfigurationRepository(@JvmField val configService: ConfigurationService) {

    /** A fetched menu, kept; a failed fetch is an error. */
    object MenuResponseMapper : Function<Response<Menu>, SingleSource<Menu>> {
        override fun apply(response: Response<Menu>): SingleSource<Menu> {
            val menu = response.body()
            // A status other than success, or an empty body, becomes an HttpException error and
            // leaves both copies untouched.
            if (!response.isSuccessful || menu == null) return Single.error(HttpException(response))
            cachedMenu = menu
            // The memory copy is set first, so if the file write throws, the stream fails even
            // though cachedMenu already holds the new menu.
            menuFile.writeText(Gson().toJson(menu))
            return Single.just(menu)
        }
    }

    /** The menu's page (at any depth) with the given guid. */
    class GuidPageMapper(private val guid: String) : Function<Menu, SingleSource<Navigation>> {
        override fun apply(menu: Menu): SingleSource<Navigation> =
            find(menu.navigation)?.let { Single.just(it) } ?: Single.error(NoSuchElementException("No page $guid in the menu"))

        /**
         * Searches depth-first, checking each page before its children, and the first match wins;
         * a null array counts as empty.
         */
        private fun find(pages: Array<Navigation>?): Navigation? {
            for (page in pages.orEmpty()) {
                if (page.guid == guid) return page
                find(page.children)?.let { return it }
            }
            return null
        }
    }

    companion object {
        @JvmStatic
        var cachedMenu: Menu? = null

        /**
         * Built anew on each access, from the application context's files directory.
         */
        val menuFile: File
            get() = File(TVUniverseApplication.getAppContext().filesDir, "menu.json")
    }
}
