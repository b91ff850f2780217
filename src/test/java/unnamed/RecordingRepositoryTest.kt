/*
 * Tests RecordingRepository and the npvr ContentLoader against a local BackendServer. start
 * fetches an access token with a password grant and puts it on every request through the
 * OkHttpClient in the signedIn module. The first test records the program airing now and one of
 * tomorrow on channel 1, and checks the recorded, scheduled and latest screens and the quota card.
 * It then records tomorrow's series, keeps and deletes one recording, and expects a KeepRecordings
 * error for the deleted one. The second test records the same two programs, restarts Koin against
 * a port where nothing listens, and expects the same screens from the cache.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.npvr.domain.model.NpvrError
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.qualifier.named
import dk.torletro.navigation.ui.contentscreenloader.Request as Screen
import dk.torletro.navigation.ui.contentscreenloader.Request.NpvrScreen
import dk.torletro.navigation.ui.npvr.ContentNpvrProgram
import dk.torletro.navigation.ui.npvr.ContentNpvrQuota
import dk.torletro.navigation.ui.npvr.ContentNpvrRecordingFolder
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * My page's recordings screens (the npvr loader of the content pages): a program recorded
 * now is listed among the recordings, one of tomorrow under scheduled after the quota card; a series
 * recording adds its episodes; keep and delete change the list; a failed keep names its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecordingRepositoryTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        // The signed-in client stands in for the one the login sets up: here it carries anna's access token.
        val token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "as/token.oauth2")
                .post(FormBody.Builder().add("client_id", "tv-app-android").add("client_secret", "tv-app-secret").add("grant_type", "password").add("username", "anna").add("password", "anna1234").build())
                .build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.get("access_token").asString
        val signedIn = module {
            // The server's clock (appModule26 asks the backend for it); the device's clock here.
            single<ServerClock> { object : ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
            // Every request of the app's OkHttpClient carries the bearer token, from which the
            // backend finds the signed-in user and household.
            single { OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build() }
        }
        // Kept in a field so that startApp can load the same module again after a restart.
        this.signedIn = signedIn
        startApp()
    }

    private lateinit var signedIn: org.koin.core.module.Module

    /**
     * Loads only the modules these screens need, with signedIn last; it is called once per app
     * start and must follow a stopKoin when Koin is already running.
     */
    private fun startApp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, appModule15, appModule16, appModule25, appModule36, appModule37, signedIn)
        }
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Loads one npvr screen through the loader named npvr, requesting it with a fixed title, and
     * returns the content of the first emission.
     */
    private fun screen(which: NpvrScreen) =
        KoinJavaComponent.get<ContentLoader<Screen>>(ContentLoader::class.java, named("npvr"))
            .loadContent(Screen.ExpandedNpvr(which, "Optagelser")).blockingFirst().content

    /** The programs the recorded screen shows, also those inside a series' folder. */
    private fun recorded() = screen(NpvrScreen.ALL).flatMap { item ->
        if (item is ContentNpvrRecordingFolder) item.recordings.map { it.id } else listOf((item as ContentNpvrProgram).id)
    }

    @Test
    fun recordSeriesKeepDeleteAndQuota() {
        val recordings = KoinJavaComponent.get<RecordingRepository>(RecordingRepository::class.java)
        val epg = KoinJavaComponent.get<EpgRepository>(EpgRepository::class.java)
        val now = Date()
        // The program on channel 1 with begin ≤ now < end; first throws if none is airing.
        val live = epg.loadProgramsByChannels(listOf(1), now).blockingGet()[1]!!.first { it.begin!! <= now && now < it.end!! }
        // A program of tomorrow on the first channel.
        val tomorrow = epg.loadProgramsByChannels(listOf(1), Date(now.time + 86_400_000L)).blockingGet()[1]!!.first()

        recordings.record(live.id.toString(), false).blockingAwait()
        recordings.record(tomorrow.id.toString(), false).blockingAwait()
        assertTrue(live.id.toString() in recorded())
        val scheduled = screen(NpvrScreen.SCHEDULED)
        // The scheduled screen must start with the quota card, and the cast fails if it does not.
        val quota = scheduled.first() as ContentNpvrQuota
        assertTrue(quota.recordedHoursQuota > 0)
        // The card's recording count must equal the number of items on the latest screen.
        assertEquals(screen(NpvrScreen.LATEST).size, quota.numberOfRecordings)
        // Apart from the card only programs follow, and tomorrow's program is among them.
        assertTrue(scheduled.drop(1).all { it is ContentNpvrProgram } && tomorrow.id.toString() in scheduled.map { it.id })

        // The series of tomorrow's program: its later episodes are scheduled too.
        val program = screen(NpvrScreen.LATEST).first { it.id == tomorrow.id.toString() } as NpvrProgram
        recordings.recordSeries(program.seriesId, true).blockingAwait()
        // More scheduled items than before the series was recorded shows that later episodes were
        // added.
        assertTrue(screen(NpvrScreen.SCHEDULED).size > scheduled.size)
        assertEquals(RecordingType.Series, (screen(NpvrScreen.LATEST).first { it.id == tomorrow.id.toString() } as NpvrProgram).recordingType)

        val recordId = (screen(NpvrScreen.LATEST).first { it.id == live.id.toString() } as NpvrProgram).recordId
        recordings.keepRecording(recordId, true).blockingAwait()
        assertTrue((screen(NpvrScreen.LATEST).first { it.id == live.id.toString() } as NpvrProgram).toKeep)
        recordings.deleteRecording(recordId).blockingAwait()
        // (The live program may be in the recorded series too, as a recording of its own.)
        assertFalse(screen(NpvrScreen.LATEST).any { (it as? NpvrProgram)?.recordId == recordId })

        // The deleted recording can no longer be kept: the service's status names the failure.
        val error = recordings.keepRecording(recordId, true).blockingGet()
        assertTrue(error is NpvrError.KeepRecordings)
    }

    @Test
    fun aStartWithoutTheServiceShowsTheRecordingsFromTheCache() {
        val recordings = KoinJavaComponent.get<RecordingRepository>(RecordingRepository::class.java)
        val epg = KoinJavaComponent.get<EpgRepository>(EpgRepository::class.java)
        val now = Date()
        val live = epg.loadProgramsByChannels(listOf(1), now).blockingGet()[1]!!.first { it.begin!! <= now && now < it.end!! }
        val tomorrow = epg.loadProgramsByChannels(listOf(1), Date(now.time + 86_400_000L)).blockingGet()[1]!!.first()
        recordings.record(live.id.toString(), false).blockingAwait()
        recordings.record(tomorrow.id.toString(), false).blockingAwait()
        // A snapshot of the ids and of the scheduled screen, taken while the backend can still be
        // reached, for comparison after the restart.
        val latest = screen(NpvrScreen.LATEST).map { it.id }
        val scheduled = screen(NpvrScreen.SCHEDULED)

        // The app starts again with the recordings service unreachable.
        stopKoin()
        // A server started on a free port and closed at once leaves a base URL where nothing
        // listens, so every backend call fails to connect.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, BackendServer.start(0).also { it.close() }.baseUrl())
        startApp()
        // The same ids in the same order, now read from the cache.
        assertEquals(latest, screen(NpvrScreen.LATEST).map { it.id })
        assertTrue(latest.containsAll(listOf(live.id.toString(), tomorrow.id.toString())))
        val offline = screen(NpvrScreen.SCHEDULED)
        assertEquals(scheduled.map { it.id }, offline.map { it.id })
        // The quota card's hours come from cached values as well.
        assertEquals((scheduled.first() as ContentNpvrQuota).recordedHoursQuota, (offline.first() as ContentNpvrQuota).recordedHoursQuota)
    }
}
