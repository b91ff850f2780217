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
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * J10: a program recorded through the NPVR service is listed with the quota used; a series recording
 * adds its episodes; keep and delete change the list; a failed keep names its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecordingRepositoryTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        // The signed-in client is the login part's: here it carries anna's access token.
        val token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "as/token.oauth2")
                .post(FormBody.Builder().add("client_id", "tv-app-android").add("client_secret", "tv-app-secret").add("grant_type", "password").add("username", "anna").add("password", "anna1234").build())
                .build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.get("access_token").asString
        val signedIn = module {
            single { OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build() }
        }
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule25, appModule36, signedIn)
        }
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun recordSeriesKeepDeleteAndQuota() {
        val recordings = KoinJavaComponent.get<RecordingRepository>(RecordingRepository::class.java)
        val before = recordings.loadRecordings().blockingGet().map { it.EventID }
        // A program of tomorrow on the first channel.
        val tomorrow = Date(System.currentTimeMillis() + 86_400_000L)
        val program = KoinJavaComponent.get<EpgRepository>(EpgRepository::class.java)
            .loadProgramsByChannels(listOf(1), tomorrow).blockingGet()[1]!!.first()

        recordings.record(program.id.toString(), false).blockingAwait()
        val recorded = recordings.loadRecordings().blockingGet().filter { it.EventID !in before }
        assertEquals(listOf(program.id.toString()), recorded.map { it.EventID })
        assertEquals("Scheduled", recorded[0].Status)
        assertEquals(program.begin, recorded[0].CustomerDefinedParameters.begin)
        assertTrue(recordings.getQuota().blockingGet().RecordedHoursQuota > 0)

        val seriesId = recorded[0].SeriesID
        recordings.recordSeries(seriesId, true).blockingAwait()
        assertTrue(seriesId in recordings.loadRecordedSeries().blockingGet())
        assertTrue(recordings.loadSeriesRecordings(seriesId).blockingGet().size > 1)

        val recordId = recorded[0].RecordID
        recordings.keepRecording(recordId, true).blockingAwait()
        assertTrue(recordings.loadRecordings().blockingGet().first { it.RecordID == recordId }.ToKeep)
        recordings.deleteRecording(recordId).blockingAwait()
        val left = recordings.loadRecordings().blockingGet()
        assertFalse(left.any { it.RecordID == recordId })

        // The deleted recording can no longer be kept: the service's status names the failure.
        val error = recordings.keepRecording(recordId, true).blockingGet()
        assertTrue(error is NpvrError.KeepRecordings)
    }
}
