package dk.torletro.tvuniverse

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import dk.torletro.tombstoning.TombstoningActivity
import unnamed.AgamaEventReporter
import unnamed.EventReporter
import unnamed.LoginManager
import yiuo.mobile.tv.R

/**
 * The start from the launcher icon against the backend stand-in: the startup check passes, the
 * login opens the authorize page in the browser, its redirect signs the user in, and the startup
 * screen hands over to the main navigation; without network the check stays with its offline view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Launcher.PlayServicesPresent::class, Launcher.StartedByItsProvider::class])
class StartupActivityTest {

    /** The Application starts Koin anew for each test. */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun signingInFromTheStartOpensTheMainNavigation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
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
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(signIn(authorize.data!!, "anna", "anna1234"))))
        controller.restart().start().resume()
        // Coming back starts the login screen's login again (it opens the authorize page once more);
        // the redirect brought back completes the sign-in meanwhile.
        val next = waitForStarted(controller.get()) { it.component != null }

        assertEquals(next.toString(), MainNavigationActivity::class.java.name, next.component?.className)
        assertTrue(GlobalContext.get().get<LoginManager>().isLoggedIn())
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
    fun aRetiredVersionOpensTheForcedUpdateScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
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
            System.setProperty("tv.baseUrl", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("tv.baseUrl")
            backend.close()
        }
    }
}
