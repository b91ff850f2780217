/*
 * Each test builds a ShopModel by hand and binds it as the only Koin singleton before launching
 * ChannelShopWebActivity. The model is made from a FeatureConfigRepository over a fresh
 * preferences file, a tracker that appends to events, ShopSettings for the chosen platform, a
 * fixed SignedIn login and the shop URL on the backend's server. The phone test reads the URL the
 * WebView last loaded and fetches it to check the page. The Fire TV test checks that the activity
 * has no WebView and shows a QR image instead. stop() tears down Koin and the backend after each
 * test.
 */
package dk.torletro.channelshop

import android.app.Application
import android.content.Context
import android.webkit.WebView
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import dk.torletro.channelshop.ui.ChannelShopWebActivity
import dk.torletro.settings.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BaseEvent
import unnamed.EventListener
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.LoginManager
import unnamed.SettingsState
import unnamed.ShopModel
import unnamed.ShopSettings
import unnamed.TokenProvider
import dk.torletro.auth.token.TokenHolder
import okhttp3.OkHttpClient
import okhttp3.Request

/** Channel shop: the web shop opens at the shop URL with the user's token, or the QR page by the flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelShopWebActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own backend and
     * token.
     */
    private val backend = SignedInBackend("anna", "anna1234")
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Shared between the tracker built in start() and the assertions, so it counts exactly the
     * events of the current test.
     */
    private val events = mutableListOf<BaseEvent>()

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    private fun start(platform: SettingsState.Platform): ChannelShopWebActivity {
        // No configs are passed in, so the flags come only from the "feature_configs" preferences.
        val features = FeatureConfigRepository(emptyList(), FeaturePreferences(context.getSharedPreferences("feature_configs", 0)))
        val tracker = object : EventListener { override fun track(event: BaseEvent) { events += event } }
        val shop = ShopModel(tracker, ShopSettings(features, Gson(), platform), SignedIn(backend.token), backend.server.baseUrl() + "channelshop/web")
        // Koin is started here rather than in a @Before because the bound model depends on the
        // platform argument.
        startKoin { modules(module { single { shop } }) }
        return Robolectric.buildActivity(ChannelShopWebActivity::class.java).setup().get()
    }

    @Test
    fun phoneOpensTheWebShopWithTheToken() {
        val activity = start(SettingsState.Android)
        // Robolectric's WebView shadow records the last URL passed to loadUrl instead of rendering
        // it.
        val url = shadowOf(activity.findViewById<WebView>(yiuo.mobile.tv.R.id.web_view)).lastLoadedUrl
        // The expected URL is the shop URL plus the token that SignedIn returns, a dealer code,
        // the return URL and tv=false for the Android platform.
        assertEquals(
            backend.server.baseUrl() + "channelshop/web?access_token=${backend.token}&dealerCode=005079&returnUrl=https://tv.example/onclose&tv=false",
            url
        )
        // Opening the shop must track exactly one event.
        assertEquals(1, events.size)
        // The stand-in's shop page is the signed-in user's.
        val page = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().use { it.body!!.string() }
        assert("Mix TV Stor" in page) { page }
    }

    @Test
    fun fireTvGetsTheQrCodePageByTheFlag() {
        val activity = start(SettingsState.Tv.FireTv)
        // findViewById returns null when the inflated layout has no view with that id.
        assertNull(activity.findViewById<WebView>(yiuo.mobile.tv.R.id.web_view))
        assertNotNull(activity.findViewById<ImageView>(yiuo.mobile.tv.R.id.qrcode).drawable)
    }

    /** The signed-in user as the shop sees them: only the access token is asked for. */
    private class SignedIn(private val token: String) : LoginManager {
        /**
         * Only the token methods return values the shop uses; getAccessToken ignores typeless, and
         * the refreshed token is the same string.
         */
        override fun isLoggedIn() = true
        override fun getAccessToken(typeless: Boolean) = token
        override fun getRefreshedAccessToken() = token
        override fun getPersonaId(): String? = null
        override fun getHouseholdId(): String? = null
        override fun clearTokens() = Unit
        /**
         * Never called here; a login attempt would throw and fail the test.
         */
        override suspend fun loginWith(loginMethod: TokenProvider): Result<TokenHolder.Full> = throw UnsupportedOperationException()
        override suspend fun logout() = Unit
        override suspend fun automaticLogout() = Unit
        override fun getDaysSinceLogin() = 0
    }
}
