/*
 * Robolectric tests of the Play API repository against a local BackendServer. Each test logs in
 * with a password grant and builds an OkHttp client that adds the bearer token. The repository is
 * assembled through the same provider functions used for injection: the service from Retrofit and
 * the client, the data source from the service, device info and Gson, and then the repository. One
 * account's stream URLs and playback authorization are checked, and another account is refused at
 * its device limit.
 */
package dk.torletro.player.service

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.common.drm.DeviceStatus
import dk.torletro.player.service.di.providePlayApiDataSource
import dk.torletro.player.service.di.providePlayApiRepository
import dk.torletro.player.service.di.providePlayApiService
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.player.service.repository.PlayApiRepository
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.DeviceInfoProvider
import unnamed.PlatformInfo

/** The Play API (play/v1) against the stand-in: live stream URLs, authorization, device limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayApiRepositoryTest {
    /**
     * A fresh server on a free port is started for each test and closed after it.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
    }

    @After
    fun stop() {
        server.close()
    }

    private fun repositoryFor(user: String, password: String): PlayApiRepository {
        // Token request with client credentials and a password grant. The response is parsed as a
        // generic JsonObject.
        val login = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "as/token.oauth2")
                .post(FormBody.Builder().add("client_id", "tv-app-android").add("client_secret", "tv-app-secret").add("grant_type", "password").add("username", user).add("password", password).build())
                .build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
        val token = login.get("access_token").asString
        // Every Play API call through this client carries the user's bearer token.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Device info backed by the "device" preferences. It identifies this device to the API
        // when authorizing.
        val deviceInfo = DeviceInfoProvider(context, context.getSharedPreferences("device", 0), PlatformInfo(context))
        // Only the base URL is set here; the authorized client is passed to providePlayApiService
        // separately.
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).build()
        return providePlayApiRepository(providePlayApiDataSource(providePlayApiService(retrofit, client), deviceInfo, Gson()))
    }

    @Test
    fun liveStreamUrlsAndAuthorization() = runBlocking {
        val repository = repositoryFor("anna", "anna1234")
        val urls = repository.getStreamUrls()!!.urls
        // The signed-in account is expected to get exactly six stream URLs.
        assertEquals(6, urls.size)
        // The failure message is the URL itself. Streams must be served under the server's media
        // path.
        assertTrue(urls[0].streamUrl, urls[0].streamUrl.startsWith(server.baseUrl() + "media/"))
        val authorized = repository.getAuthorizedStreamUrl(urls[0].channelId, "livetv")
        // Authorizing the first channel as livetv returns the same URL, plus a session id and a
        // DRM license URL.
        assertEquals(urls[0].streamUrl, authorized.url)
        assertTrue(authorized.sessionId.isNotEmpty())
        assertTrue(authorized.drmUrl.endsWith("drm/license"))
    }

    @Test
    fun newDeviceOverTheLimitIsRefusedWithTheDeviceList() = runBlocking {
        // This account already has its devices at the limit, so this device is new to it.
        val repository = repositoryFor("bo", "bo1234")
        try {
            // Must throw PlayApiException; fail is reached only if authorization succeeds.
            repository.authorizePlayback("1", "livetv")
            fail("authorized over the device limit")
        } catch (e: PlayApiException) {
            assertEquals("DEVICE_LIMIT_EXCEEDED", e.playApiError.errorCode)
            // The error carries the account's devices; !! fails the test if the list is absent.
            assertEquals(2, e.playApiError.devices!!.size)
        }
    }
}
