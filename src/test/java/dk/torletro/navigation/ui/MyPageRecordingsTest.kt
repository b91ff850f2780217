/*
 * Robolectric UI tests that sign in against a local BackendServer and drive MainNavigationActivity
 * through My page, the recording and reminder screens it links to, and program details pages.
 * Setup fetches a token and the user's info over HTTP before Koin starts, so every injected client
 * already sends the Authorization header. The tests read repositories straight from Koin to seed
 * or check server state, and use the private helpers to find the resumed ContentFragment, its
 * loaded sections and its clickable views. Loading is asynchronous, so every step waits on a
 * condition instead of a fixed delay.
 */
package dk.torletro.navigation.ui

import dk.torletro.app.TestUserInfo
import dk.torletro.app.startWorkManager
import dk.torletro.app.allFragments
import dk.torletro.app.waitForScreen
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.navigation.MainNavigationFragment
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.ui.npvr.ContentNpvrRecordingFolder
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.EnvironmentHolder
import unnamed.EpgRepository
import unnamed.RecordingRepository
import unnamed.UserInfoRepository
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16
import unnamed.appModule25
import unnamed.appModule30
import unnamed.appModule31
import unnamed.appModule32
import unnamed.appModule33
import unnamed.appModule34
import unnamed.appModule36
import unnamed.appModule37
import java.util.Date

/**
 * Recordings from the main navigation: a live program recorded from its details page is listed by My
 * page's recordings link, the scheduled programs by the other, after the quota card; kept, deleted and
 * series-recorded from the details pages, a recording is kept, gone and joined by its series' episodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyPageRecordingsTest {
    /**
     * Started on a free port (port 0) for each test and closed in stop. Its base URL feeds both
     * the system property and the Retrofit builder.
     */
    private lateinit var server: BackendServer
    /**
     * Set by each test once its activity exists. waitFor hands it to waitForScreen, so it must be
     * assigned before the first waitFor call.
     */
    private var screen: android.app.Activity? = null

    @Before
    fun start() {
        // WorkManager is started first, because Koin modules or the activity may ask for it.
        startWorkManager()
        server = BackendServer.start(0)
        // Set before startKoin so that code reading the base URL property reaches this test's
        // server. It is cleared in stop, so the next test picks up its own port.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        // Password grant against the server's token endpoint. The body is parsed as a generic
        // JsonObject and only access_token is kept; the !! on body fails setup outright if the
        // response has none.
        val token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(FormBody.Builder().add("username", "anna").add("password", "anna1234").build()).build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.get("access_token").asString
        // The user info is fetched with the same token, so TestUserInfo reflects exactly what the
        // server holds for the signed-in account.
        val user = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "rest/users/user").header("Authorization", "Bearer $token").build())
            .execute().use { Gson().fromJson(it.body!!.string(), dk.torletro.userInfo.model.UserInfo::class.java) }
        // These definitions are listed last in modules and allowOverride is on, so they replace
        // the same-typed bindings of the app modules.
        val session = module {
            // A clock on device time, so program times from the EPG are compared against the same
            // now the test itself uses.
            single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
            // Every request through this client carries the bearer token. The Retrofit definitions
            // below reuse it through get<OkHttpClient>().
            single { OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build() }
            // The details page's signed-in client, as appModule30's "odpRetrofit" builds it with TokenInterceptor.
            single(named("odpRetrofit")) {
                Retrofit.Builder().baseUrl(server.baseUrl()).client(get<OkHttpClient>())
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
            // The signed-in user (her channels and nPVR right), whose info the details page's actions follow.
            single<UserInfoRepository> { TestUserInfo(user) }
            // The details page's progress (appModule21) on the signed-in client.
            single { get<Retrofit>(named("odpRetrofit")) }
            single { Gson() }
        }
        // Overrides must be allowed, because the session module redefines types that the app
        // modules already bind.
        startKoin {
            allowOverride(true)
            androidContext(ApplicationProvider.getApplicationContext())
            // Order matters: session comes after the app modules, so its overriding definitions
            // are the ones that stay in effect.
            modules(appModule02, unnamed.appModule03, appModule15, appModule16, unnamed.appModule21, appModule25, appModule30, appModule31, appModule32, appModule33, appModule34, appModule36, appModule37, session)
        }
    }

    @After
    fun stop() {
        // Stopping Koin frees the global container for the next test's startKoin. The property is
        // cleared before the server is closed.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Polls the current screen through waitForScreen until check passes. The what text names the
     * condition that was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    /**
     * The last resumed ContentFragment is the page on top. The result is null while a page is
     * still being created or no content page is shown.
     */
    private fun FragmentActivity.content(): ContentFragment? =
        fragments(supportFragmentManager.fragments).filterIsInstance<ContentFragment>().lastOrNull { it.isResumed }

    /**
     * Reads the page id from the ContentScreenArgs parcelable stored under that class's name. It
     * throws if the arguments lack it.
     */
    private val ContentFragment.pageId: String
        get() = requireArguments().getParcelable<ContentScreenArgs>(ContentScreenArgs::class.java.name)!!.pageId

    /**
     * Depth-first list of the view and all of its descendants, with the view itself first.
     */
    private fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /**
     * Only TextViews are collected, in depth-first order. A Button is a TextView, so button labels
     * are included as well.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The result is empty when no page is resumed or its view isn't created yet, so waitFor
     * conditions built on it simply keep polling.
     */
    private fun FragmentActivity.shown(): List<String> = content()?.view?.texts().orEmpty().map { it.text.toString() }

    /** The ids of what the open page holds, once its sections are loaded. */
    private fun FragmentActivity.cards() = content()!!.contentViewModel.stateMediator.sections.value.orEmpty().flatMap { it.content }

    /** The same, a series' folder by the programs in it. */
    private fun FragmentActivity.items() = cards().flatMap { if (it is ContentNpvrRecordingFolder) it.recordings.map { p -> p.id } else listOf(it.id) }

    /** My page as the app shortcut's SHOW_MIN_SIDE opens it, then its recordings link of that title: the page of that screen, loaded. */
    private fun FragmentActivity.open(link: String, screen: String) {
        val myPage = NavigationItem.GUID_MY_PAGE
        // Navigates through the first MainNavigationFragment's view model, the same route the
        // app's own navigation takes. The cast throws if the host is not a MainNavigationActivity.
        supportFragmentManager.fragments.filterIsInstance<MainNavigationFragment>().first().viewModel
            .navigateTo((this as MainNavigationActivity).navController!!, myPage, this)
        // Both the page id and the link text must be present, since the page can be resumed before
        // its sections render.
        waitFor("My page's recordings links") { content()?.pageId == myPage && link in shown() }
        // The link's label is not itself clickable. So this takes the last TextView with that
        // title and walks up its parents to the first one with a click listener; first throws if
        // the walk reaches the root without finding one.
        val card = generateSequence(content()!!.requireView().texts().last { it.text.toString() == link } as View) { it.parent as? View }
            .first { it.hasOnClickListeners() }
        card.performClick()
        // The page id must end with the given suffix, and its sections must be non-empty, so that
        // later cards() and items() calls see loaded data.
        waitFor("the $link page") { content()?.pageId?.endsWith(screen) == true && !content()!!.contentViewModel.stateMediator.sections.value.isNullOrEmpty() }
    }

    /** The resumed pages' buttons: the details page's action buttons (an icon-only one told by its description), the sheet's rows. */
    private fun FragmentActivity.buttons() =
        fragments(supportFragmentManager.fragments).filter { it.isResumed }.mapNotNull { it.view }.flatMap { it.all() }
            .filter { it is Button || it is androidx.cardview.widget.CardView || it.javaClass.simpleName == "ActionRowView" }

    /**
     * The label used to find an action: a Button's text, otherwise the content description of an
     * icon-only view, otherwise the text of the first child of a card or row. The cast throws for
     * a view that fits none of these.
     */
    private val View.text: CharSequence
        get() = (this as? Button)?.text ?: contentDescription ?: ((this as ViewGroup).getChildAt(0) as android.widget.TextView).text

    /** The details page of that program, opened anew, and its action of that label (on the bar or under More). */
    private fun MainNavigationActivity.onDetails(id: String, type: AssetType, label: String) {
        // A lambda, so each call reads the SynopsisFragments that exist at that moment.
        val pages = { fragments(supportFragmentManager.fragments).filterIsInstance<dk.torletro.synopsis.SynopsisFragment>() }
        // The details pages open before navigating. The wait below then accepts only a newly
        // created page, never a stale one of the same program.
        val before = pages().toSet()
        navController!!.navigate(unnamed.ActionStartSynopsisFragment(id, type))
        // Actions not shown on the bar are reached through this More button.
        val more = getString(yiuo.mobile.tv.R.string.synopsis_more_actions)
        waitFor("$id's buttons") { pages().any { it !in before && it.isResumed } && buttons().any { it.text.toString() in listOf(more, label) } }
        // More is opened only when the label is missing from the bar. The following wait then
        // covers the sheet's row appearing.
        if (buttons().none { it.text.toString() == label }) buttons().first { it.text.toString() == more }.performClick()
        waitFor(label) { buttons().any { it.text.toString() == label } }
        buttons().first { it.text.toString() == label }.performClick()
    }

    @Test
    fun recordingsOnMyPageWithTheQuotaSeriesAndDelete() {
        // Both repositories come from Koin and talk to the same server, so the test can seed data
        // and check results without the UI.
        val recordings = KoinJavaComponent.get<RecordingRepository>(RecordingRepository::class.java)
        val epg = KoinJavaComponent.get<EpgRepository>(EpgRepository::class.java)
        val now = Date()
        // The program on channel 1 that airs now, where begin <= now < end. first throws if the
        // listing has a gap at this moment.
        val live = epg.loadProgramsByChannels(listOf(1), now).blockingGet()[1]!!.first { it.begin!! <= now && now < it.end!! }
        // 86_400_000 ms is one day, so this is the first program in tomorrow's listing for channel
        // 1.
        val tomorrow = epg.loadProgramsByChannels(listOf(1), Date(now.time + 86_400_000L)).blockingGet()[1]!!.first()
        // Recorded directly through the repository before the UI starts, so it is already listed
        // on the scheduled page.
        recordings.record(tomorrow.id.toString(), false).blockingAwait()

        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        // open() and onDetails both dereference the content page and navController with !!, so
        // both must exist first.
        waitFor("home page") { activity.content()?.view != null && activity.navController != null }

        // The live program of the first channel is recorded from its details page (More, then record), then kept.
        activity.onDetails("1", AssetType.LIVE_PROGRAM_ASSET, activity.getString(yiuo.mobile.tv.R.string.rpvr_record_program))
        // Checked on the server rather than on screen, so this proves the tap reached the backend.
        waitFor("recorded") { live.id.toString() in recordings.loadRecordings().blockingGet().map { it.EventID } }
        activity.onDetails("1", AssetType.LIVE_PROGRAM_ASSET, activity.getString(yiuo.mobile.tv.R.string.synopsis_recording_keep))
        // ToKeep on the server's copy of the live recording shows that the keep action took
        // effect.
        waitFor("kept") { recordings.loadRecordings().blockingGet().first { it.EventID == live.id.toString() }.ToKeep }

        activity.open("Optagelser", "c70eca91e847-1")
        // The seeded recording of yesterday and the live program (in one folder if of one series).
        assertTrue("${live.id} ${activity.items()}", live.id.toString() in activity.items() && activity.items().size == 2)
        // Every title the view model holds must also be rendered, so the cards are drawn and not
        // merely loaded.
        waitFor("the recorded programs' cards") { activity.shown().containsAll(activity.cards().map { it.title }) }

        activity.open("Planlagte optagelser", "c70eca91e847-2")
        // The quota is read from the server, so the expected quota text ends with "/
        // <RecordedHoursQuota> h".
        val quota = recordings.getQuota().blockingGet()
        waitFor("quota and scheduled program") { tomorrow.title in activity.shown() && activity.shown().any { it.endsWith("/ ${quota.RecordedHoursQuota} h") } }
        val scheduled = activity.items()
        // The card before the scheduled program has an empty id; the program that was recorded
        // ahead of the UI comes second.
        assertEquals(listOf("", tomorrow.id.toString()), scheduled)

        // Deleted from its details page, yesterday's recording is gone from the recorded programs.
        val yesterday = recordings.loadRecordings().blockingGet().map { it.EventID }.first { it != live.id.toString() && it != tomorrow.id.toString() }
        // The one recording that is neither the live program nor tomorrow's is the older seeded
        // one. It is opened as a plain program asset.
        activity.onDetails(yesterday, AssetType.PROGRAM_ASSET, activity.getString(yiuo.mobile.tv.R.string.delete_single_recording))
        waitFor("deleted") { yesterday !in recordings.loadRecordings().blockingGet().map { it.EventID } }
        activity.open("Optagelser", "c70eca91e847-1")
        // After the delete, the recordings page is reopened, so it reloads and lists only the live
        // recording.
        assertEquals(listOf(live.id.toString()), activity.items())

        // A series recording from the scheduled program's page adds its later episodes to the scheduled ones.
        activity.onDetails(tomorrow.id.toString(), AssetType.PROGRAM_ASSET, activity.getString(yiuo.mobile.tv.R.string.rpvr_record_serie))
        // Waits for the server to report a series recording, since the page below only shows what
        // the server returns.
        waitFor("series recorded") { recordings.loadRecordedSeries().blockingGet().isNotEmpty() }
        activity.open("Planlagte optagelser", "c70eca91e847-2")
        // Every previously scheduled id must remain, and the count must grow by at least one
        // episode.
        assertTrue(activity.items().containsAll(scheduled) && activity.items().size > scheduled.size)
    }

    @Test
    fun myPageRecordingsSectionAndRemindersThroughTheSectionLoaders() {
        val epg = KoinJavaComponent.get<EpgRepository>(EpgRepository::class.java)
        // The first program in tomorrow's listing for channel 1, one day (86_400_000 ms) ahead.
        val tomorrow = epg.loadProgramsByChannels(listOf(1), Date(Date().time + 86_400_000L)).blockingGet()[1]!!.first()
        // The reminder's notify time is 300_000 ms, five minutes, before the program begins.
        KoinJavaComponent.get<unnamed.ReminderScheduler>(unnamed.ReminderScheduler::class.java).schedule(
            unnamed.Reminder(tomorrow.id, 1, "DR1", tomorrow.title, tomorrow.begin!!, tomorrow.begin!!.time - 300_000L, 5)
        )
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        // The content page and navController must exist before navigating.
        waitFor("home page") { activity.content()?.view != null && activity.navController != null }

        // My page's recordings section (FactorySectionLoader) lists the recorded programs (the stand-in's seeded one).
        val myPage = NavigationItem.GUID_MY_PAGE
        // Navigates straight to My page, because this check concerns a section on My page itself
        // rather than a linked screen.
        activity.supportFragmentManager.fragments.filterIsInstance<MainNavigationFragment>().first().viewModel
            .navigateTo(activity.navController!!, myPage, activity)
        // Matched by the section's title, and it must hold at least one recorded program item, so
        // the section has actually loaded.
        waitFor("My page's recordings section") {
            activity.content()?.pageId == myPage && activity.content()!!.contentViewModel.stateMediator.sections.value.orEmpty()
                .any { it.title == "Seneste optagelser" && it.content.any { c -> c is dk.torletro.navigation.ui.npvr.ContentNpvrProgram } }
        }
        // Its reminders link opens the reminders screen (ObservableSectionLoader): the reminder's card.
        activity.open("Påmindelser", "6172-128d-c64eca88e846")
        // open() has already waited for non-empty sections, so cards() reads the loaded reminder
        // list.
        val reminders = activity.cards()
        assertEquals(listOf(tomorrow.title), reminders.map { it.title })
        assertTrue(reminders.single() is dk.torletro.navigation.ui.reminder.ContentReminder)
        // The view model's data is checked first; this waits until the card is also rendered.
        waitFor("the reminder's card") { tomorrow.title in activity.shown() }
    }
}
