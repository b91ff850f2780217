/*
 * Runs a BookmarkTracker from appModule21 against a local BackendServer. tracker() signs anna in,
 * starts Koin with a bearer-token client and a Retrofit aimed at a chosen base URL, and returns
 * the tracker. play() feeds it the info, progress and stop events in that order, and bookmarks()
 * reads the saved positions back over REST. Because waitFor only returns once the saved position
 * can be read back, the tests poll with it before asserting. One test restarts Koin against a port
 * where nothing listens to compare what ProgressCache serves there with what it served online.
 */
package dk.torletro.tracking.bookmarks

import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import androidx.test.core.app.ApplicationProvider
import dk.soltanex.progress.ProgressCache
import dk.soltanex.progress.persistence.models.ContentProgressImpl
import org.junit.Assert.assertTrue
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.PlaybackTrack
import unnamed.PlayerEvent
import unnamed.appModule21
import java.util.concurrent.TimeUnit

/**
 * The bookmark tracker saves the last reported position of what keeps progress (a movie, an
 * archive program) on the stand-in's bookmark API when playback stops; live TV keeps none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkTrackerTest {
    /**
     * Made in the field initializer, so JUnit's new instance per test gives each test its own
     * server, closed in stop().
     */
    private val server = BackendServer.start(0)
    private lateinit var token: String

    @After
    fun stop() {
        stopKoin()
        server.close()
    }

    private fun tracker(baseUrl: String = server.baseUrl()): BookmarkTracker {
        // The token is fetched once per test and always from this live server, even when tracker()
        // is later called with an unreachable base URL.
        if (!::token.isInitialized) token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "as/token.oauth2")
                .post(FormBody.Builder().add("client_id", "tv-app-android").add("client_secret", "tv-app-secret").add("grant_type", "password").add("username", "anna").add("password", "anna1234").build())
                .build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java).get("access_token").asString }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(module {
                single { Gson() }
                single { client }
                // Only the base URL varies, letting a test point the app's Retrofit calls at a
                // port where nothing listens.
                single<Retrofit> { Retrofit.Builder().baseUrl(baseUrl).build() }
            }, appModule21)
        }
        return GlobalContext.get().get()
    }

    private fun play(tracker: BookmarkTracker, assetId: String, type: MediaType, positionSeconds: Long) {
        tracker.track(PlayerEvent.PlaybackInfoSet(NativePlayerPlaybackInfo(CommonPlaybackInfo("", type, "", null, assetId = assetId, assetName = ""))))
        // The position is positionSeconds out of a 3600-second track; for example, 1500 seconds is
        // what the archive bookmark must then hold.
        tracker.track(PlayerEvent.ProgressUpdated(PlaybackTrack(positionSeconds, TimeUnit.SECONDS), PlaybackTrack(3600, TimeUnit.SECONDS)))
        tracker.track(PlayerEvent.PlaybackStopped)
    }

    /**
     * Reads the user's bookmarks of one type as id to seconds; associate keeps the last entry if
     * an id repeats.
     */
    private fun bookmarks(type: String): Map<String, Int> = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + "rest/users/bookmarks?type=$type&flavour=torletro").header("Authorization", "Bearer $token").build()
    ).execute().use { response ->
        Gson().fromJson(response.body!!.string(), JsonObject::class.java).getAsJsonArray("progresses")
            .associate { it.asJsonObject.get("id").asString to it.asJsonObject.get("seconds").asInt }
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round so posted work runs; it
     * returns silently on timeout and leaves the failure to the assertion that follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun stoppedArchiveProgramKeepsItsPositionAndLiveTvKeepsNone() {
        val tracker = tracker()
        play(tracker, "1", MediaType.LIVE_TV, 600)
        play(tracker, "70001", MediaType.ARCHIVE, 1500)
        waitFor { bookmarks("archive")["70001"] == 1500 }
        assertEquals(1500, bookmarks("archive")["70001"])
        // Live TV would be saved as an archive item; channel 1 has none.
        assertEquals(null, bookmarks("archive")["1"])
    }

    @Test
    fun theProgressFetchedIsFetchedAgainWithTheServiceStopped() {
        val tracker = tracker()
        play(tracker, "70001", MediaType.ARCHIVE, 1500)
        waitFor { bookmarks("archive")["70001"] == 1500 }
        // Fetched while the server is up, as the reference for the offline fetch below.
        val fetched = GlobalContext.get().get<ProgressCache>().client.fetchProgress("1").blockingGet()
        assertTrue(fetched.any { it.assetId == "70001" && it.offsetInSeconds == 1500 })

        // The app starts again with the bookmark service unreachable.
        stopKoin()
        // A server is started and closed at once, so its base URL names a port that no longer
        // answers; Koin is rebuilt around it while the token still comes from the live server.
        tracker(BackendServer.start(0).also { it.close() }.baseUrl())
        val offline = GlobalContext.get().get<ProgressCache>().client.fetchProgress("1").blockingGet()
        // Only asset ids and offsets, in order, are compared, so the offline answer must list the
        // same progress as the online one.
        assertEquals(fetched.map { it.assetId to it.offsetInSeconds }, offline.map { it.assetId to it.offsetInSeconds })
    }

    @Test
    fun progressKeptUnderItsAssetIdIsFoundWhenAMediaIdIsGiven() {
        tracker()
        val cache = GlobalContext.get().get<ProgressCache>()
        cache.cacheProgress(listOf(ContentProgressImpl("70001", "movie", 1500, 3600, null)))
        // The entry is cached under asset id 70001 only; a lookup that also passes a media id must
        // still find it, with 1500 seconds.
        assertEquals(1500, cache.findProgress("70001", "media/70001")?.offsetInSeconds)
    }
}
