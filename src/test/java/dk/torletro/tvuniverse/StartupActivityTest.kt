package dk.torletro.tvuniverse

import dk.soltanex.pref.SecurePreferencesFactory
import dk.torletro.app.goOnline
import android.app.Application
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dk.torletro.auth.ui.fragments.LoginDialogFragment
import dk.torletro.navigation.MainNavigationFragment
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.settings.model.SettingsPageId
import java.net.ServerSocket
import dk.torletro.app.allFragments
import org.junit.Assert.assertFalse
import org.robolectric.android.controller.ActivityController
import unnamed.EnvironmentHolder
import unnamed.SettingsPageFragmentArgs
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import dk.torletro.app.HostCast
import dk.torletro.app.Launcher
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.startup.ui.StartupCheckFragment
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import dk.torletro.tombstoning.TombstoningActivity
import unnamed.AgamaEventReporter
import unnamed.EventReporter
import unnamed.LoginManager
import yiuo.mobile.tv.R

/**
 * The start from the launcher icon against the backend stand-in: the startup check passes, the
 * login opens the authorize page in the browser, its redirect signs the user in (a wrong password
 * comes back as the login's error), and the startup screen hands over to the main navigation, whose
 * settings log out again; without network the check stays with its offline view, with the backend
 * unreachable it passes (no fallback status is no fallback), and a second start on the kept login then
 * shows the startup screen's connection error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Launcher.PlayServicesPresent::class, Launcher.StartedByItsProvider::class, HostCast.Module::class, HostCast.Sessions::class])
class StartupActivityTest {

    /** The Application starts Koin anew for each test. */
    @After
    fun stopApp() {
        stopKoin()
        HostCast.Module.reset()
    }

    /** Starts the app from the launcher icon and types the user's credentials on the authorize page the login opens. */
    private fun signInFromTheStart(password: String): ActivityController<StartupActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        online(app)
        val browser = ComponentName("test.browser", "test.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(StartupActivity::class.java, launch).setup()
        val authorize = waitForStarted(controller.get())
        assertEquals(Intent.ACTION_VIEW, authorize.action)

        // The browser is in front while the user signs in; its redirect brings the app back.
        controller.pause().stop()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(signIn(authorize.data!!, "anna", password))))
        controller.restart().start().resume()
        return controller
    }

    @Test
    fun signingInFromTheStartOpensTheMainNavigation() {
        val controller = signInFromTheStart("anna1234")
        // Coming back starts the login screen's login again (it opens the authorize page once more);
        // the redirect brought back completes the sign-in meanwhile.
        val next = waitForStarted(controller.get()) { it.component != null }

        assertEquals(next.toString(), MainNavigationActivity::class.java.name, next.component?.className)
        assertTrue(GlobalContext.get().get<LoginManager>().isLoggedIn())
        // The tokens are kept by SecurePreferencesFactory's preferences: readable there, encrypted in the file.
        val kept = GlobalContext.get().get<android.content.SharedPreferences>().getString("PING_AUTH_TOKEN_HOLDER", null)!!
        val stored = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences(SecurePreferencesFactory.FILENAME, 0).all.values
        assertTrue(stored.isNotEmpty() && kept !in stored && stored.none { "$it".contains(kept) })
        // The startup screen handed the user's account ids to the audience measurement.
        val reporter = GlobalContext.get().get<EventReporter>() as AgamaEventReporter
        val deadline = System.currentTimeMillis() + 10_000
        while (reporter.individualId.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals("ind-1001", reporter.individualId)
    }

    @Test
    fun theAudienceMeasurementCountsTheBytesOfAViewingPastTwoGigabytes() {
        val player = androidx.media3.exoplayer.ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        val stats = object : tv.agama.emp.stats.Media3Impl(ApplicationProvider.getApplicationContext(),
            tv.agama.emp.client.EMPClient("test", tv.agama.emp.client.Definitions.LogLevel.INFO), player, 2, true) {
            val bytes get() = mBytesReceived
        }
        val time = AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)
        val segment = LoadEventInfo(1, DataSpec(Uri.EMPTY), Uri.EMPTY, emptyMap(), 0, 1000, 1_500_000_000)
        repeat(2) { stats.onLoadCanceled(time, segment, MediaLoadData(androidx.media3.common.C.DATA_TYPE_MEDIA)) }
        assertEquals(3_000_000_000L, stats.bytes.toLong())
        stats.destroy()
        player.release()
    }

    @Test
    fun theStartKeepsTheQuotaWithTheNumberOfRecordings() {
        // anna records the program on air on the first channel before the app starts.
        val now = java.util.Date()
        val live = GlobalContext.get().get<unnamed.EpgRepository>().loadProgramsByChannels(listOf(1), now).blockingGet()[1]!!
            .first { it.begin!! <= now && now < it.end!! }
        val token = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "as/token.oauth2").post(FormBody.Builder()
            .add("client_id", "tv-app-android").add("client_secret", "tv-app-secret").add("grant_type", "password")
            .add("username", "anna").add("password", "anna1234").build()).build()).execute()
            .use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "records/event_create/${live.id}/false")
            .header("Authorization", "Bearer $token").post(FormBody.Builder().build()).build()).execute().close()

        val controller = signInFromTheStart("anna1234")
        waitForStarted(controller.get()) { it.component != null }
        // The start's quota check (QuotaCheckTask) keeps the quota with the number of recordings in the recordings cache.
        val dao = GlobalContext.get().get<dk.soltanex.npvr.data.cache.database.NpvrDatabase>().getNpvrDao()
        val deadline = System.currentTimeMillis() + 10_000
        while ((dao.getQuota()?.numberOfRecordings ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val recordings = GlobalContext.get().get<unnamed.RecordingRepository>().loadRecordings().blockingGet()
        assertTrue(recordings.any { it.EventID == live.id.toString() })
        assertEquals(recordings.size, dao.getQuota()!!.numberOfRecordings)
    }

    @Test
    fun aWrongPasswordShowsTheLoginFailedDialog() {
        val activity = signInFromTheStart("wrong").get()
        // The sign-in page sends the app its error instead of a code; the login screen shows its dialog.
        var dialog: LoginDialogFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (dialog?.view == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            dialog = allFragments(activity.supportFragmentManager.fragments).filterIsInstance<LoginDialogFragment>().firstOrNull()
            Thread.sleep(20)
        }

        val title = dialog!!.requireView().findViewById<TextView>(R.id.title)
        assertEquals(activity.getString(R.string.LoginFailedGenericTitle), title.text.toString())
        assertFalse(GlobalContext.get().get<LoginManager>().isLoggedIn())
    }

    @Test
    fun loggingOutOnTheSettingsPageReturnsToTheLogin() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val next = waitForStarted(signInFromTheStart("anna1234").get()) { it.component != null }
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, next).setup().get()
        // The menu's settings item opens the settings; its logout page's button logs out.
        val navigation = main.supportFragmentManager.fragments.filterIsInstance<MainNavigationFragment>().single()
        waitUntil(main) { main.navController != null }
        navigation.viewModel.navigateTo(main.navController!!, NavigationItem.GUID_SETTINGS, main)
        val logout = app.getString(R.string.SettingsLogoutActionTitle)
        waitUntil(main) { click(main, logout) }
        waitUntil(main) {
            val args = main.navController!!.currentBackStackEntry?.arguments
            args?.let { SettingsPageFragmentArgs.fromBundle(it).settingsPageArgs.pageId } == SettingsPageId.Logout
        }
        waitUntil(main) { click(main, logout) }

        var started: Intent? = null
        waitUntil(main) { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(StartupActivity::class.java.name, started!!.component?.className)
        assertFalse(GlobalContext.get().get<LoginManager>().isLoggedIn())
        assertFalse(app.getSharedPreferences(SecurePreferencesFactory.FILENAME, 0).contains("PING_AUTH_TOKEN_HOLDER"))
        // The new start has no login: the startup check opens the login, which opens the authorize page.
        val again = Robolectric.buildActivity(StartupActivity::class.java, started).setup().get()
        assertEquals(Intent.ACTION_VIEW, waitForStarted(again).action)
    }

    @Test
    fun aRetiredVersionOpensTheForcedUpdateScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        online(app)
        backend.setFlag("tomb_stoning_version", "13.6.2")
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(StartupActivity::class.java, launch).setup().get()
            val next = waitForStarted(activity)
            assertEquals(TombstoningActivity::class.java.name, next.component?.className)
        } finally {
            backend.setFlag("tomb_stoning_version", "0.0.0")
        }
    }

    @Test
    fun withTheBackendUnreachableTheStartupCheckPasses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        online(app)
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort/")
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(StartupActivity::class.java, launch).setup().get()
            // A fallback status that can't be had is no fallback (as the fallback repository's polling has it):
            // the check passes, and the signed-out user gets the login, not fallback mode.
            waitUntil(activity) { activity.supportFragmentManager.fragments.singleOrNull() is dk.torletro.app.login.LoginContainerFragmentImpl }
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.baseUrl())
        }
    }

    @Test
    fun aSecondStartWithTheBackendStoppedShowsTheStartupScreensConnectionError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        waitForStarted(signInFromTheStart("anna1234").get()) { it.component != null }
        // The app ends and starts again on the login it kept, with the backend unreachable.
        stopKoin()
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        try {
            app.onCreate()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(StartupActivity::class.java, launch).setup().get()
            waitUntil(activity) { activity.findViewById<View>(R.id.callSupportBtn).isShown }

            // The startup screen has replaced the check screen and shows itself.
            val startup = activity.supportFragmentManager.fragments.single() as dk.torletro.startup.ui.StartupFragment
            assertEquals(1f, startup.requireView().alpha)
            // Its call button shows the message that the screen hands it.
            activity.findViewById<View>(R.id.callSupportBtn).performClick()
            assertEquals("", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        } finally {
            System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.baseUrl())
        }
    }

    @Test
    fun withoutNetworkTheStartupCheckShowsItsOfflineView() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(StartupActivity::class.java, launch).setup().get()
        val offlineView = activity.findViewById<View>(R.id.offlineView)
        val deadline = System.currentTimeMillis() + 30_000
        while (offlineView.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }

        assertEquals(View.VISIBLE, offlineView.visibility)
        assertTrue(activity.supportFragmentManager.fragments.single() is StartupCheckFragment)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun online(app: Application) {
        goOnline()
    }

    /** Runs the main looper, drawing frames as the screen would (Compose lays out the views it hosts then), until [done]. */
    private fun waitUntil(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            val root = activity.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out on " + activity)
    }

    /** Clicks the last clickable Compose node showing [text] in any of the window's Compose roots. */
    private fun click(activity: Activity, text: String): Boolean {
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        val node = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.lastOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                nodes(n).any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    private fun waitForStarted(activity: StartupActivity, wanted: (Intent) -> Boolean = { true }): Intent {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(activity).nextStartedActivity?.takeIf(wanted)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing started from " + activity.supportFragmentManager.fragments)
    }

    /** The browser: posts the authorize page's form with the credentials and returns its redirect. */
    private fun signIn(page: Uri, user: String, password: String): String {
        val form = FormBody.Builder().apply {
            page.queryParameterNames.forEach { add(it, page.getQueryParameter(it)!!) }
            add("username", user)
            add("password", password)
        }.build()
        val request = Request.Builder().url(page.buildUpon().clearQuery().build().toString()).post(form).build()
        OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use {
            return it.header("Location") ?: throw AssertionError("the sign-in page answered " + it.code)
        }
    }

    companion object {
        private lateinit var backend: BackendServer

        /** The app reads its backend address when its services are first built, after the Application starts. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
            backend.close()
        }
    }
}
