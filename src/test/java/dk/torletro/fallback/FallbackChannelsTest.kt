/*
 * Points the base URL property at a local BackendServer, starts Koin and gets the
 * FallbackDataSource from it. The test checks that the status is not fallback, then sets the
 * server's fallback flag through an HTTP PUT to its _stub/flags/fallback endpoint. It then checks
 * the status, the channel list and the stream URLs. Finally it turns on the PlayApi feature flag
 * and checks that the same channel ids and a non-empty channel token come back. runBlocking lets
 * the JUnit method call the data source's suspend functions.
 */
package dk.torletro.fallback

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import dk.soltanex.features.domain.CommonFeatureConfig
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import unnamed.FallbackDataSource
import unnamed.FeatureConfigReader
import unnamed.appModule02
import unnamed.appModule03
import unnamed.appModule44

/** Fallback mode: with the stand-in in fallback, the status says so and the channel list is the stand-in's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FallbackChannelsTest {
    /**
     * Started when the test instance is created, before the test method runs, and closed in
     * stop().
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun fallbackStatusAndChannels() = runBlocking {
        // The property is set before Koin starts, so it is in place before FallbackDataSource is
        // resolved.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Context>()); modules(appModule02, appModule03, appModule44) }
        val source = getKoin().get<FallbackDataSource>()
        assertFalse(source.getStatus().getOrThrow().isFallback)

        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "_stub/flags/fallback").put("true".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        assertTrue(source.getStatus().getOrThrow().isFallback)
        val channels = source.getChannelsList().getOrThrow().channels
        assertTrue(channels.isNotEmpty())
        // Stream URLs must point under the server's media/ path.
        assertTrue(channels.first().streamUrl.startsWith(server.baseUrl() + "media/"))

        // The same list through the Play API.
        getKoin().get<FeatureConfigReader>().write(CommonFeatureConfig.PlayApi, true)
        assertEquals(channels.map { it.id }, source.getChannelsList().getOrThrow().channels.map { it.id })
        // Asks for a token for the first channel of that list.
        assertTrue(source.getChannelToken(channels.first().id).getOrThrow().token.isNotEmpty())
    }
}
