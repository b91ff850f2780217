/*
 * Signs in to a local backend through SignedInBackend, points the app's Koin graph at that
 * session, and drives MainNavigationActivity to the channel-sorting screen under Robolectric.
 * start prepares, in order, WorkManager, the base URL property, the user read from
 * rest/users/user, Koin and the online state, and stop undoes them. The test drags the second
 * allowed channel above the first through the touch callback and polls the backend until the new
 * order is saved. It then leaves the screen and checks that the reloaded user and the guide's logo
 * column both follow the new order.
 */
package dk.torletro.tvuniverse.sortchannels

import dk.torletro.app.TestUserInfo
import dk.torletro.app.goOnline
import dk.torletro.app.startWorkManager
import dk.torletro.app.allFragments
import dk.torletro.app.waitForScreen
import dk.torletro.tvuniverse.epg.VerticalEpgFragment

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.settings.SignedInBackend
import dk.torletro.userInfo.model.UserInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.appModule25
import unnamed.appModule26
import unnamed.appModule27
import unnamed.appModule28
import unnamed.appModule30
import unnamed.appModule31
import unnamed.appModule32
import unnamed.appModule33
import unnamed.appModule36
import yiuo.mobile.tv.R

/** The sort screen (the nav graph's global channelSorting action) saves a dragged order, which the guide then shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortChannelsFragmentTest {
    /**
     * The signed-in backend whose server URL, token and Retrofit feed both the Koin overrides and
     * the direct get calls.
     */
    private lateinit var backend: SignedInBackend
    /**
     * Replaced each time the TestUserInfo reload lambda fetches the user again, so later waits can
     * see the order the app reloaded.
     */
    private lateinit var user: UserInfo

    @Before
    fun start() {
        startWorkManager()
        backend = SignedInBackend("bo", "bo1234")
        // Points the app's base URL at this backend before any module is loaded; stop clears it
        // again.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.server.baseUrl())
        // The user as the backend sees it; its first two allowed channels are the ones the test
        // reorders.
        user = Gson().fromJson(get("rest/users/user"), UserInfo::class.java)
        val signedIn = module {
            // The signed-in session's token on the backend calls, as TokenInterceptor sends it.
            single { backend.retrofit.callFactory() as OkHttpClient }
            // The Retrofit the app resolves by the odpRetrofit qualifier, rebuilt with an RxJava2
            // call adapter so that service methods returning Rx types can be called.
            single(named("odpRetrofit")) {
                backend.retrofit.newBuilder().addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
            }
            // Starts with the user fetched above; its reload lambda reads rest/users/user again
            // and stores the result in user.
            single<UserInfoRepository> { TestUserInfo(user) { Gson().fromJson(get("rest/users/user"), UserInfo::class.java).also { user = it } } }
        }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, unnamed.appModule03, appModule15, appModule16, appModule25, appModule26, appModule27, appModule28, appModule30, appModule31, appModule32, appModule33, appModule36, signedIn)
        }
        // The phone is online, so the bottom bar's TV guide item navigates.
        goOnline()
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        backend.close()
    }

    /**
     * Reads a backend path outside the app with the session's bearer token and returns the raw
     * body; a response without a body throws at the !!.
     */
    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + path).header("Authorization", "Bearer ${backend.token}").build())
            .execute().use { it.body!!.string() }

    /**
     * The activity that waitFor hands to waitForScreen; null until the test builds it.
     */
    private var screen: FragmentActivity? = null

    /**
     * Polls check through waitForScreen with a 50 ms step, labelling the wait with what.
     */
    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, stepMillis = 50, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    /**
     * The last VerticalEpgFragment among the fragments that allFragments collects from the
     * activity's manager, or null while no guide is shown.
     */
    private fun FragmentActivity.guide(): VerticalEpgFragment? =
        fragments(supportFragmentManager.fragments).filterIsInstance<VerticalEpgFragment>().lastOrNull()

    /**
     * Collects TextView texts depth first in child order, and other leaf views give nothing; a row
     * holding a TextView "A" and an ImageView gives ["A"].
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun savedChannelOrderShowsInTheGuide() {
        // setup() takes the activity through create, start and resume before the test touches it.
        val controller = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        val activity = controller.get()
        screen = activity
        // navController stays null until the activity has set up navigation, so navigating before
        // that would throw at the !!.
        waitFor("main navigation") { activity.navController != null }
        activity.navController!!.navigate(R.id.action_global_goto_channelSorting)
        // Destructuring takes the first two allowed channels; a user with fewer than two would
        // throw here.
        val (first, second) = user.allowedChannels
        // These lookups are lambdas because the fragment and its RecyclerView appear and go away
        // during the test, so every call looks them up again.
        val sort = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<SortChannelsFragment>().lastOrNull() }
        val list = { sort()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.channelList) }
        // Waiting until adapter position 1 has a view holder ensures both rows are laid out before
        // their texts are read.
        waitFor("the channels to sort") { list()?.findViewHolderForAdapterPosition(1) != null }
        // Only the two channels' names are kept, so other text in the rows does not matter, and
        // they must appear first, then second.
        assertEquals(listOf(first.name, second.name), list()!!.texts().filter { it == first.name || it == second.name })

        // The second channel is dragged above the first and dropped, as ItemTouchHelper reports it.
        val recycler = list()!!
        val dragged = recycler.findViewHolderForAdapterPosition(1)!!
        val drag = unnamed.SortChannelsTouchCallback(sort()!!.adapter!!)
        // ItemTouchHelper calls onMove while an item is dragged over another and clearView when it
        // is released; the test makes the same two calls in that order.
        drag.onMove(recycler, dragged, recycler.findViewHolderForAdapterPosition(0)!!)
        drag.clearView(recycler, dragged)
        // Reads the order the backend now holds as the ids of its channels list; sending
        // premiumsvod keeps the backend from appending its sorting-link row.
        val saved = { Gson().fromJson(get("rest/users/channels?filter=channels&premiumsvod=0"), JsonObject::class.java).getAsJsonArray("channels").map { it.asJsonObject.get("id").asString } }
        // Polled rather than checked once because the save reaches the backend after the drop.
        // Only the first two ids are compared, as strings, since the JSON ids are read with
        // asString.
        waitFor("the order saved") { saved().take(2) == listOf(second.id.toString(), first.id.toString()) }

        // Leaving the screen (its toolbar's up arrow) loads the user's channels anew; the guide lists them in the new order.
        val toolbar = sort()!!.requireView().findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Clicking the toolbar's first ImageButton, its up arrow, must remove the sort fragment.
        waitFor("the sort screen closed") { sort() == null }
        // The app's own reload replaces user through the Koin module's lambda, so this waits until
        // the reloaded list starts with the moved channel.
        waitFor("the user's channels reloaded") { user.allowedChannels.first().id == second.id }
        // newIntent delivers the SHOW_EPG action to the running activity, and the guide is then
        // expected to open.
        controller.newIntent(Intent("dk.torletro.SHOW_EPG"))
        waitFor("guide") { activity.guide()?.view != null }
        // The same two names are filtered from the logo column; second must come before first.
        waitFor("the guide's channels in the new order") {
            activity.guide()!!.pager.channelLogosList.texts().filter { it == first.name || it == second.name } == listOf(second.name, first.name)
        }
    }
}
