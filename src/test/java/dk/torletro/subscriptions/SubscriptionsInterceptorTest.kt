/*
 * Checks SubscriptionsInterceptor against a local BackendServer. Each test gives a client a bearer
 * token, either a real one for anna or a refused one. It then starts Koin with the
 * MultipleSubscriptions switch on and that client bound as the account client, and sends one
 * request through the interceptor. The first test reads the x-service-id header that reached the
 * network and the id SubscriptionsRepository keeps. The second checks that a failed lookup leaves
 * that id null. start() points the base-URL property at this server before the test runs, and
 * stop() tears Koin down before the next test starts it again.
 */
package dk.torletro.subscriptions

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.features.torletro.TorleTroFeatureConfig
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import unnamed.FeatureConfigReader
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.SubscriptionsRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsInterceptorTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // A new server for each test; its address is always read back through baseUrl() rather
        // than fixed.
        server = BackendServer.start(0)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stop() {
        // Koin's global context is stopped first, since each test starts it and startKoin refuses
        // to start a second one while one is running.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun withTheSwitchOnRequestsCarryTheServiceIdOfTheUsersOnlySubscription() {
        // Password grant for the user anna; use closes the response once the body is parsed, and
        // its access_token field becomes the bearer token.
        val token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "as/token.oauth2")
                .post(FormBody.Builder().add("client_id", "tv-app-android").add("client_secret", "tv-app-secret").add("grant_type", "password").add("username", "anna").add("password", "anna1234").build())
                .build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.get("access_token").asString
        val signedIn = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val koin = startWithSubscriptionsOn(signedIn)

        // The stream-limit websocket's client (ConcurrencyModule) adds the interceptor so.
        val sent = mutableListOf<String?>()
        // OkHttp runs application interceptors in the order added (bearer header, then
        // SubscriptionsInterceptor) and network interceptors after them, so the recorder sees the
        // request as the interceptor left it; a missing header is recorded as null.
        val client = signedIn.newBuilder().addInterceptor(SubscriptionsInterceptor(koin.get(), koin.get(), koin.get()))
            .addNetworkInterceptor { chain -> sent += chain.request().header("x-service-id"); chain.proceed(chain.request()) }.build()
        client.newCall(Request.Builder().url(server.baseUrl() + "play/v1/devices").build()).execute().close()

        // Anna has one subscription: its id is sent and kept.
        assertEquals(listOf("svc-1001"), sent)
        assertEquals("svc-1001", koin.get<SubscriptionsRepository>().getServiceId())
    }

    @Test
    fun aFailedFirstLookupIsNotKeptAsNoSubscription() {
        // The session's token is refused, so the subscriptions can't be fetched.
        val refused = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer refused").build())
        }.build()
        val koin = startWithSubscriptionsOn(refused)

        val client = refused.newBuilder().addInterceptor(SubscriptionsInterceptor(koin.get(), koin.get(), koin.get())).build()
        // runCatching keeps a failure of the call from ending the test; only the repository's
        // state afterwards is checked.
        runCatching { client.newCall(Request.Builder().url(server.baseUrl() + "play/v1/devices").build()).execute().close() }

        // The next request looks the subscriptions up again.
        assertNull(koin.get<SubscriptionsRepository>().getServiceId())
    }

    /**
     * The switch is written into the "features" preferences before Koin starts, so the repository
     * served as FeatureConfigReader already reads it as on.
     */
    private fun startWithSubscriptionsOn(accountClient: OkHttpClient): org.koin.core.Koin {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val features = FeatureConfigRepository(emptyList(), FeaturePreferences(context.getSharedPreferences("features", 0)))
        features.write(TorleTroFeatureConfig.MultipleSubscriptions, true)
        return startKoin {
            androidContext(context)
            modules(module {
                single { Gson() }
                // The given client is bound under "accountClient"; in these tests, whether its
                // token is accepted decides if the subscriptions lookup succeeds.
                single(named("accountClient")) { accountClient }
                single<FeatureConfigReader> { features }
            }, unnamed.appModule41)
        }.koin
    }
}
