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
import backend.BackendServer
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.navigation.MainNavigationFragment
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
import unnamed.appModule35
import yiuo.mobile.tv.R

/**
 * J8 from the main navigation: its search item opens the search page; a typed word lists the
 * stand-in catalogue's matches under their group headers, a tapped result keeps the query, and
 * the cleared input shows it in the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPageTest {
    private lateinit var server: BackendServer
    private var screen: android.app.Activity? = null

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(
                appModule02, appModule15, appModule16, appModule35, SignedInUser.module(1001),
                module { single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } } },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, timeoutMillis = 30_000, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        fragments(supportFragmentManager.fragments).filterIsInstance<F>().lastOrNull()

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun searchItemOpensThePageWhichListsMatchesAndKeepsTheQuery() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        waitFor("home page") { activity.find<ContentFragment>()?.view != null && activity.navController != null }

        // The bottom bar's "Søg" item.
        activity.find<MainNavigationFragment>()!!.viewModel.navigateTo(activity.navController!!, "13dca0d7-41b4-407e-af86-18c12aa4e237", activity)
        waitFor("search page") { activity.find<SearchFragment>()?.view != null }
        val page = activity.find<SearchFragment>()!!.requireView()
        val results = page.findViewById<View>(R.id.searchResultListView)

        page.findViewById<EditText>(R.id.searchInputView).setText("nordlys")
        waitFor("results") { "Nordlys" in results.texts() }
        val texts = results.texts()
        assertEquals("Movies", texts[texts.indexOf("Nordlys") - 1])

        // A tapped result stores the query in the user's history.
        val row = generateSequence(results.findViewWithText("Nordlys")) { it.parent as? View }.first { it.parent === results }
        row.performClick()

        page.findViewById<View>(R.id.cancelButton).performClick()
        val history = page.findViewById<View>(R.id.searchHistoryRecyclerView)
        waitFor("history") { "nordlys" in history.texts() }
        assertTrue(results.visibility != View.VISIBLE)
    }

    private fun View.findViewWithText(text: String): View =
        if (this is TextView && this.text.toString() == text) this
        else (this as ViewGroup).let { g -> (0 until g.childCount).asSequence().mapNotNull { runCatching { g.getChildAt(it).findViewWithText(text) }.getOrNull() }.first() }
}
