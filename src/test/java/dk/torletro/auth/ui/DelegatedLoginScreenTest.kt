/*
 * Runs the login UI in a Robolectric FragmentActivity with the app's Koin modules and a local
 * BackendServer. The first test checks that the delegated login sends an ACTION_VIEW intent to the
 * authorize page with PKCE parameters, and that handing the browser's redirect back to the screen
 * logs the user in. The second checks that the login video background still has a usable player
 * after a back-stack round trip. setUp registers an activity for http and https views so the login
 * screen's intent can resolve, and each wait loop pumps the main looper until its condition holds
 * or 20 seconds pass.
 */
package dk.torletro.auth.ui

import dk.torletro.app.goOnline
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import dk.torletro.app.login.LoginContainerFragmentImpl
import dk.torletro.app.login.LogoutModule
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.EnvironmentHolder
import unnamed.IntentReceiver
import unnamed.LoginManager
import unnamed.VideoBackgroundFragment
import unnamed.appModule01
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule10
import unnamed.appModule15
import yiuo.mobile.tv.R

/**
 * The login container shows the delegated login, which sends the user's browser to authorize; the
 * redirect brought back logs the user in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelegatedLoginScreenTest {
    private lateinit var server: BackendServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        goOnline()
        startKoin {
            androidContext(app)
            modules(appModule01, appModule02, appModule03, LogoutModule.module, appModule10, appModule15)
        }
        // The host has a browser for web pages.
        val browser = ComponentName("test.browser", "test.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // Both schemes are registered, so the authorize URL resolves to this activity
            // whichever scheme the base URL uses.
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun loginScreenOpensTheAuthorizePageWithPkceAndTheRedirectLogsIn() {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val container = LoginContainerFragmentImpl()
        // commitNow attaches the container synchronously, so its child navigation host exists
        // before the loop looks for the intent.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, container)
            .commitNow()

        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity returns the next intent and removes it from the queue, and
            // returns null while nothing has been started yet.
            started = shadowOf(activity).nextStartedActivity
            if (started == null) Thread.sleep(20)
        }

        assertNotNull("no authorize intent", started)
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        val uri = started.data!!
        // The URI is passed as the failure message so a wrong URL shows in the report.
        assertTrue(uri.toString(), uri.toString().startsWith(server.baseUrl() + "as/authorization.oauth2?"))
        assertEquals("code", uri.getQueryParameter("response_type"))
        assertEquals("exampleapp://login", uri.getQueryParameter("redirect_uri"))
        assertEquals("S256", uri.getQueryParameter("code_challenge_method"))
        // S256 sends the unpadded base64url form of a 32-byte SHA-256 digest: 256 bits at 6 bits
        // per character round up to 43 characters.
        assertEquals(43, uri.getQueryParameter("code_challenge")!!.length)
        assertNotNull(uri.getQueryParameter("client_id"))

        // The browser posts the typed credentials; its redirect comes back to the login screen.
        val redirect = typeInBrowser(uri, "anna", "anna1234")!!
        // The redirect goes to the navigation host's primary fragment. The cast throws if that
        // fragment is not an IntentReceiver.
        val navHost = container.childFragmentManager.findFragmentById(R.id.navHostFragment)!!
        (navHost.childFragmentManager.primaryNavigationFragment as IntentReceiver)
            .onNewIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(redirect)))
        // Cycles the activity as when the user returns from the browser app, so anything the
        // screen does on returning to the foreground also runs.
        controller.pause().stop().restart().start().resume()
        val loginManager = GlobalContext.get().get<LoginManager>()
        val until = System.currentTimeMillis() + 20_000
        // Waits for the first toast; ShadowToast reports null until one has been shown.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The toast text must be the login success title, and the login manager from Koin must
        // agree that a user is logged in.
        assertEquals(app.getString(R.string.LoginToastSuccessTitle), ShadowToast.getTextOfLatestToast())
        assertTrue(loginManager.isLoggedIn())
    }

    @Test
    fun theLoginVideoBackgroundKeepsAPlayablePlayerWhenItsViewComesBackFromTheBackStack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment gets the login video resource through its VIDEO_RES_KEY argument.
        val video = VideoBackgroundFragment().apply { arguments = Bundle().apply { putInt("VIDEO_RES_KEY", R.raw.login_video) } }
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, video).commitNow()
        // Replacing the fragment with an empty one on the back stack destroys its view. Popping
        // the back stack immediately then builds a new view for it.
        fragments.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        fragments.executePendingTransactions()
        fragments.popBackStackImmediate()
        // The player is read from the recreated PlayerView, so the check covers the view that came
        // back from the back stack.
        val player = video.requireView().findViewById<PlayerView>(R.id.playerView).player as ExoPlayer
        assertFalse(player.isReleased)
    }

    /**
     * Copies the authorize URI's query parameters into the form, posts it to the path without the
     * query, and returns the redirect's Location, or null if there is none.
     */
    private fun typeInBrowser(uri: android.net.Uri, user: String, password: String): String? {
        val form = FormBody.Builder().apply {
            uri.queryParameterNames.forEach { add(it, uri.getQueryParameter(it)!!) }
            add("username", user)
            add("password", password)
        }.build()
        // A new client with redirects off on each call, so the redirect response itself is
        // returned.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        browser.newCall(Request.Builder().url(uri.toString().substringBefore('?')).post(form).build()).execute().use {
            return it.header("Location")
        }
    }
}
