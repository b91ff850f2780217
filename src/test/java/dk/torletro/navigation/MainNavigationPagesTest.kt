/*
 * Signs in against a SignedInBackend, reads the user from rest/users/user with the backend's
 * client, and starts Koin with the app modules. An extra module replaces the app's OkHttp clients,
 * the "odpRetrofit" Retrofit and UserInfoRepository with signed-in versions. The single test opens
 * MainNavigationActivity, waits for the home rows, then clicks cards and bottom-bar items, and
 * each step waits for the new page's state or text to appear. fragments flattens nested fragment
 * managers, find picks the newest fragment of a type that has a view, texts collects every
 * TextView's text in a view tree, and cardOf scrolls a page to a section header and returns a card
 * from the row under it. stop() tears down Koin, the property and the backend.
 */
package dk.torletro.navigation

import dk.torletro.app.TestUserInfo
import dk.torletro.app.goOnline
import dk.torletro.app.allFragments
import dk.torletro.app.waitForScreen
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.torletro.content.models.program.TvProgram
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.ui.ContentFragment
import dk.torletro.navigation.ui.contentscreenloader.Request
import dk.torletro.settings.SignedInBackend
import dk.torletro.userInfo.model.UserInfo
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import unnamed.UserInfoRepository
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16
import unnamed.appModule20
import unnamed.appModule22
import unnamed.appModule25
import unnamed.appModule26
import unnamed.appModule27
import unnamed.appModule28
import unnamed.appModule30
import unnamed.appModule31
import unnamed.appModule32
import unnamed.appModule33
import unnamed.appModule35
import unnamed.appModule36
import yiuo.mobile.tv.R

/**
 * The main navigation, signed in against the stand-in: each bottom-bar item opens its page,
 * and the home page's cards open their targets (a channel its channel page, the user's channels'
 * sort link the sort screen, a page link its page); back goes one page back and leaves from home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavigationPagesTest {
    private lateinit var backend: SignedInBackend
    /**
     * Kept so waitFor can hand the current activity to waitForScreen; null until open() runs.
     */
    private var screen: FragmentActivity? = null

    @Before
    fun start() {
        backend = SignedInBackend("anna", "anna1234")
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        // The cast assumes the backend's Retrofit was built with an OkHttpClient; that client is
        // served below as the app's clients.
        val client = backend.retrofit.callFactory() as OkHttpClient
        // The user is fetched once here and served through TestUserInfo.
        val user = client.newCall(okhttp3.Request.Builder().url(backend.server.baseUrl() + "rest/users/user").build()).execute()
            .use { Gson().fromJson(it.body!!.string(), UserInfo::class.java) }
        val signedIn = module {
            // The signed-in session's token on the backend calls, as TokenInterceptor sends it.
            single { client }
            single(named("contentClient")) { client }
            // newBuilder keeps the base URL, client and converters of the backend's Retrofit and
            // only adds the RxJava 2 call adapter.
            single(named("odpRetrofit")) {
                backend.retrofit.newBuilder().addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
            }
            single<UserInfoRepository> { TestUserInfo(user) }
        }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // signedIn is listed last, so its definitions replace the app modules' ones for the
            // same type and qualifier.
            modules(
                appModule02, unnamed.appModule03, appModule15, appModule16, appModule20, appModule22, appModule25, appModule26, appModule27, appModule28,
                appModule30, appModule31, appModule32, appModule33, appModule35, appModule36, signedIn,
            )
        }
        // Online, so the Live TV and TV guide items navigate.
        goOnline()
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    /**
     * Fragments on the back stack have no view, so the last fragment with a view is the page on
     * screen, not an earlier one of the same type.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        fragments(supportFragmentManager.fragments).filterIsInstance<F>().lastOrNull { it.view != null }

    /**
     * Walks the tree depth-first in child order; views that are neither TextViews nor groups add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun open(): MainNavigationActivity {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        // Home counts as loaded only when both section headers appear somewhere on the page.
        waitFor("home rows") { activity.find<ContentFragment>()?.view?.texts().orEmpty().containsAll(listOf("Mine tv kanaler", "Spritnye film")) }
        return activity
    }

    /** The card at [index] of the row under the section header [title] of the page shown. */
    private fun MainNavigationActivity.cardOf(title: String, index: Int = 0): View {
        val list = find<ContentFragment>()!!.recyclerView!!
        val adapter = list.adapter!!
        // The row follows its header in the page's list; scroll it into view.
        var header = -1
        waitFor("header $title") {
            // Only attached children are searched, so while the header is off screen the list
            // scrolls 200 px and the next poll retries; an empty adapter also ends the wait.
            header = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in it.texts() }?.let { list.getChildAdapterPosition(it) } ?: -1
            if (header < 0) list.scrollBy(0, 200)
            header >= 0 || adapter.itemCount == 0
        }
        // The row of cards is the adapter item right after its header.
        list.scrollToPosition(header + 1)
        var card: View? = null
        waitFor("cards of $title") {
            // The card is the index-th laid-out child of the row's inner RecyclerView, counted
            // among views on screen rather than by adapter position.
            card = list.findViewHolderForAdapterPosition(header + 1)?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(index)
            card != null
        }
        return card!!
    }

    /** One screen per test class: Compose keeps its frame clock in statics. */
    @Test
    fun homeCardsAndBottomBarItemsOpenTheirPages() {
        val activity = open()
        val home = activity.find<ContentFragment>()!!

        // A channel opens its channel page: its requests as filters, the first one's programs shown.
        activity.cardOf("Mine tv kanaler").performClick()
        // The channel page is a new ContentFragment, not home, and it counts as loaded once its
        // sections are non-empty.
        waitFor("channel page") { activity.find<ContentFragment>() !== home && activity.find<ContentFragment>()?.contentViewModel?.stateMediator?.sections?.value.orEmpty().isNotEmpty() }
        val channelPage = activity.find<ContentFragment>()!!
        // The cast fails the test if the channel page was opened with a request that has no
        // filters.
        val request = channelPage.contentViewModel.request as Request.Filter
        assertEquals(listOf("Lige nu", "Arkiv"), request.filterRequests.map { it.label })
        val programs = channelPage.contentViewModel.stateMediator.sections.value!!.single().content
        assertTrue(programs.isNotEmpty() && programs.all { it is TvProgram })
        // Every program shown must belong to one and the same channel.
        assertEquals(1, programs.map { (it as TvProgram).channelInfo.id }.distinct().size)
        // The page is titled with the channel's name.
        assertEquals("TV Nord", activity.navController!!.currentBackStackEntry!!.savedStateHandle.get<String>("dynamicTitle"))
        // The filter header over its rows opens the filter sheet, and the filter chosen there loads.
        waitFor("filter header") { channelPage.recyclerView!!.findViewHolderForAdapterPosition(0) != null }
        // Position 0 of the channel page's list is the filter header.
        val filterHeader = channelPage.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(filterHeader.texts().contains("Lige nu"))
        filterHeader.performClick()
        waitFor("filter sheet") { activity.find<unnamed.BottomSheetSelectorMenu>() != null }
        // Delivers the choice through the sheet's parent fragment manager under the keys its
        // listener reads; index 1 picks the second filter, "Arkiv", of the list checked above.
        activity.find<unnamed.BottomSheetSelectorMenu>()!!.parentFragmentManager
            .setFragmentResult("REQUEST_KEY_SELECTED_INDEX", android.os.Bundle().apply { putInt("SELECTED_INDEX", 1) })
        waitFor("archive") { "Arkiv" in channelPage.view!!.texts() && (channelPage.contentViewModel.request as Request.Filter).selectedFilter.label == "Arkiv" }

        // The back button goes one page back.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { activity.find<ContentFragment>()?.view?.texts().orEmpty().contains("Spritnye film") }

        // The user's channels end with the link to sorting them, which opens the sort screen.
        val channels = activity.cardOf("Mine tv kanaler").parent as RecyclerView
        // The last adapter position is the sort link that ends the row.
        val last = channels.adapter!!.itemCount - 1
        channels.scrollToPosition(last)
        waitFor("sort link") { channels.findViewHolderForAdapterPosition(last) != null }
        channels.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        waitFor("sort screen") { activity.navController!!.currentDestination?.id == R.id.channelSorting }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { activity.find<ContentFragment>()?.view?.texts().orEmpty().contains("Spritnye film") }

        // A page link opens the linked page.
        activity.cardOf("Pagelinks").performClick()
        waitFor("movies page") { activity.find<ContentFragment>()?.view?.texts().orEmpty().contains("Populære film") }

        // A shortcut of a list opens its page (the page's shortcuts: Kanaler, Film, Serier, ...).
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("home") { activity.find<ContentFragment>()?.view?.texts().orEmpty().contains("Spritnye film") }
        activity.cardOf("Genveje", 2).performClick()
        waitFor("series page") { activity.find<ContentFragment>()?.view?.texts().orEmpty().contains("Alle serier") }

        // Each bottom-bar item opens its page, from whichever page is shown.
        val navigation = activity.find<MainNavigationFragment>()!!.viewModel
        // Calls navigateTo with the item's id rather than clicking a bar view, then waits until
        // the nav controller's destination is the expected one.
        fun tap(id: String, destination: Int) {
            navigation.navigateTo(activity.navController!!, id, activity)
            waitFor("page of $id") { activity.navController!!.currentDestination?.id == destination }
        }
        tap(NavigationItem.GUID_SEARCH, R.id.searchFragment)
        tap(NavigationItem.GUID_LIVE, R.id.channelsFragment)
        tap(NavigationItem.GUID_TV_GUIDE, R.id.epgVerticalFragment)
        // "Min side" is a content page of its own: its sections show.
        tap(NavigationItem.GUID_MY_PAGE, R.id.contentFragment)
        // Home and "Min side" share the contentFragment destination, so the destination id alone
        // cannot tell them apart; the page's own section must load.
        waitFor("Min side") {
            activity.find<ContentFragment>()?.contentViewModel?.stateMediator?.sections?.value.orEmpty().any { it.title == "Mine kanaler" }
        }
        tap(NavigationItem.GUID_HOME, R.id.contentFragment)
        // Likewise, home is recognised only by its text, not by its destination.
        waitFor("home again") { activity.find<ContentFragment>()?.view?.texts().orEmpty().contains("Spritnye film") }
        // From the home page, back leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the home page finishes the activity instead of navigating.
        assertTrue(activity.isFinishing)
    }
}
