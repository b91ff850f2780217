/*
 * Drives the app's search flow end to end under Robolectric against a local signed-in backend.
 * start creates the backend, publishes its base URL through a system property and starts Koin with
 * the app modules plus a module that reuses the backend's OkHttp client and Retrofit. stop undoes
 * these steps in reverse so the next test starts clean. The single test repeats one pattern: it
 * acts on the UI, then polls with waitFor because results arrive asynchronously, and it reads what
 * is on screen by walking the visible TextViews.
 */
package dk.soltanex.search.ui

import dk.torletro.app.allFragments
import dk.torletro.app.waitForScreen
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.navigation.MainNavigationFragment
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.ui.ContentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16
import unnamed.appModule20
import unnamed.appModule22
import unnamed.appModule25
import unnamed.appModule26
import unnamed.appModule27
import unnamed.appModule30
import unnamed.appModule31
import unnamed.appModule32
import unnamed.appModule33
import unnamed.appModule35
import unnamed.appModule36
import dk.soltanex.player.PlayerActivity
import dk.torletro.settings.SignedInBackend
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import yiuo.mobile.tv.R

/**
 * Search from the main navigation: its search item opens the search page; a typed word lists the
 * stand-in catalogue's matches under their group headers, a tapped result opens its item and keeps
 * the query, no match and a too short word say so, and the cleared input shows the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPageTest {
    private lateinit var backend: SignedInBackend
    private var screen: android.app.Activity? = null

    @Before
    fun start() {
        backend = SignedInBackend("anna", "anna1234")
        // The property is set before startKoin so that modules reading the base URL when they are
        // built get the backend's address.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        // One client instance serves both the unqualified binding and the contentClient binding
        // below.
        val client = backend.retrofit.callFactory() as OkHttpClient
        val signedIn = module {
            // The signed-in session's token on the backend calls, as TokenInterceptor sends it.
            single { client }
            single(named("contentClient")) { client }
            single(named("odpRetrofit")) {
                // newBuilder copies the backend's Retrofit and adds the RxJava2 adapter, so
                // Rx-returning services can be created while the original instance stays
                // unchanged.
                backend.retrofit.newBuilder().addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
            }
            // Server time is the device clock here, so time comparisons use the same clock as the
            // test.
            single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
            // The details page's progress (appModule21) on the signed-in client.
            single { get<retrofit2.Retrofit>(named("odpRetrofit")) }
            single { com.google.gson.Gson() }
        }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                appModule02, unnamed.appModule03, appModule15, appModule16, unnamed.appModule21, appModule20, appModule22, appModule25, appModule26, appModule27,
                appModule30, appModule31, appModule32, appModule33, appModule35, appModule36, SignedInUser.module(1001), signedIn,
            )
        }
    }

    @After
    fun stop() {
        // Koin's context is global, and a second startKoin without stopKoin throws, so this must
        // run after every test.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    /**
     * Every wait shares a 30-second limit; what names the condition being awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, timeoutMillis = 30_000, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    /**
     * Searches nested fragments too and keeps the last match in the flattened list.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        fragments(supportFragmentManager.fragments).filterIsInstance<F>().lastOrNull()

    /**
     * Collects texts depth-first in child order and drops any view that is not VISIBLE together
     * with its whole subtree. For example, a group with header Movies and a row Nordlys yields
     * [Movies, Nordlys].
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun searchItemOpensThePageWhoseResultsOpenTheirItemsAndKeepTheQuery() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        waitFor("home page") { activity.find<ContentFragment>()?.view != null && activity.navController != null }

        // The bottom bar's "Søg" item.
        activity.find<MainNavigationFragment>()!!.viewModel.navigateTo(activity.navController!!, NavigationItem.GUID_SEARCH, activity)
        waitFor("search page") { activity.find<SearchFragment>()?.view != null }
        val page = activity.find<SearchFragment>()!!.requireView()
        val results = page.findViewById<View>(R.id.searchResultListView)

        page.findViewById<EditText>(R.id.searchInputView).setText("nordlys")
        waitFor("results") { "Nordlys" in results.texts() }
        val texts = results.texts()
        // A group's header comes directly before its rows in traversal order, so the entry just
        // before Nordlys must be its group title.
        assertEquals("Movies", texts[texts.indexOf("Nordlys") - 1])

        // A tapped result stores the query in the user's history and opens what a content page opens:
        // a movie its details page, a program on air the player.
        fun tap(results: View, text: String, header: String) {
            val rows = (0 until (results as ViewGroup).childCount).map { results.getChildAt(it) }
            // Skips the rows up to and including the one whose only text is the header, then
            // clicks the first later row containing the text. If no header row exists,
            // indexOfFirst gives -1, drop(0) keeps every row, and the search starts from the top.
            rows.drop(rows.indexOfFirst { it.texts() == listOf(header) } + 1).first { text in it.texts() }.performClick()
        }
        tap(results, "Nordlys", "Movies")
        waitFor("details page") { activity.navController!!.currentDestination?.id == R.id.synopsisFragment }
        // Going back must bring the search page back with its query kept.
        activity.navController!!.popBackStack()
        waitFor("search page again") { activity.find<SearchFragment>()?.view != null }
        val back = activity.find<SearchFragment>()!!.requireView()
        val input = back.findViewById<EditText>(R.id.searchInputView)
        val list = back.findViewById<View>(R.id.searchResultListView)
        val footer = back.findViewById<View>(R.id.searchHistoryRecyclerView)

        // Asks the backend which program is on air now on channel 1 and takes the title of the
        // first now entry, so the query matches whatever the guide serves at run time.
        val onAir = (backend.retrofit.callFactory() as OkHttpClient).newCall(
            okhttp3.Request.Builder().url(backend.server.baseUrl() + "rest/tvguide/nowandnext?channel_ids=1").build()
        ).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject["now"].asJsonArray[0].asJsonObject["title"].asString }
        input.setText(onAir)
        waitFor("programs of $onAir") { "Live" in list.texts() }
        tap(list, onAir, "Live")
        // nextStartedActivity removes the intent it returns, so each poll looks at the next
        // recorded start.
        waitFor("player") { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.component?.className == PlayerActivity::class.java.name }

        // No match and a one-letter word each say so.
        input.setText("zqxv")
        waitFor("no results") { "No results found" in footer.texts() }
        input.setText("n")
        waitFor("too short") { "Type at least two characters" in footer.texts() }

        // Cancel empties the input, so the footer switches to the history, which must hold the
        // query stored by the first tap.
        back.findViewById<View>(R.id.cancelButton).performClick()
        waitFor("history") { "nordlys" in footer.texts() }
        assertTrue(list.visibility != View.VISIBLE)
    }
}
