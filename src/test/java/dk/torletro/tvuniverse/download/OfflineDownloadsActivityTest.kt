/*
 * Checks the offline downloads screen against a local BackendServer. The first test writes a
 * download's record as JSON into the download folder, opens OfflineDownloadsActivity to see the
 * row, then pushes a progress change through DownloadRegistry. The second writes an unreadable
 * record and expects the empty state. The third starts a real download through DownloadService
 * under Koin, waits for the record and the row at 100%, then closes the backend and plays the row
 * through the player's local address. The last test drives the synopsis DownloadButton through its
 * private callback.
 */
package dk.torletro.tvuniverse.download

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import dk.torletro.hlsoffline.DownloadService
import dk.torletro.hlsoffline.http.ODPGateway
import dk.torletro.hlsoffline.model.Download
import dk.torletro.hlsoffline.model.DownloadStatus
import dk.torletro.tvuniverse.TVUniverseApplication
import kotlinx.coroutines.DelicateCoroutinesApi
import org.koin.core.module.Module
import unnamed.Startable
import dk.torletro.app.giveAudioDecoder
import dk.torletro.app.waitForScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.DownloadRegistry
import yiuo.mobile.tv.R
import java.io.File
import android.os.Looper
import android.widget.SeekBar
import com.drataza.LVSurfaceView
import dk.torletro.settings.SignedInBackend
import dk.torletro.tvuniverse.offline.OfflineMediaPlayerActivity
import dk.torletro.tvuniverse.view.DownloadButton
import org.junit.Assert.assertTrue
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Offline downloads: a movie's metadata is fetched from the stand-in through ODPGateway and kept
 * as a download's record (as the download engine does); the downloads screen lists it and shows
 * the progress that DownloadRegistry reports. A download started from the stand-in completes and
 * its row plays it in the offline player through the local gateway.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineDownloadsActivityTest.LegacyApp::class)
class OfflineDownloadsActivityTest {
    /** The older screens reach the app through TVUniverseApplication.instance; Koin is not needed here. */
    @OptIn(DelicateCoroutinesApi::class)
    class LegacyApp : TVUniverseApplication() {
        /**
         * Neither extra Koin modules nor startables are supplied.
         */
        override val extraModules = ArrayList<Module>()
        override fun getStartables() = emptyArray<Startable>()
        /**
         * Only the static instance is set and super.onCreate is not called, so none of the base
         * application's startup runs under this test.
         */
        override fun onCreate() {
            instance = this
        }
    }

    /**
     * A new server is started before each test and closed after it. The third test makes its own
     * backend, so this one sits idle there.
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

    @Test
    fun listsDownloadedMovieAndItsProgress() {
        // The gateway talks to this test's server; the calls below use execute() and run
        // synchronously on the test thread.
        val gateway = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ODPGateway::class.java)
        val download = Download()
        download.vodkaId = "5001"
        // Retrofit's body() is null for a non-2xx reply, and the record would then carry null
        // metadata.
        download.metadata = gateway.getMovieInfo("5001").execute().body()
        download.downloadStatus = DownloadStatus.IN_PROGRESS
        download.downloadProgress = 40f
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The folder is named after the vodkaId. RECORD_FILE inside it is the JSON that the screen
        // reads back when it starts.
        val folder = File(DownloadService.getDownloadRoot(context), "5001").apply { mkdirs() }
        File(folder, DownloadService.RECORD_FILE).writeText(Gson().toJson(download))

        // setup() takes the activity through create, start and resume, so the list is filled
        // before the asserts.
        val activity = Robolectric.buildActivity(OfflineDownloadsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        // downloaded_layout is the empty state, hidden while at least one record is readable.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.downloaded_layout).visibility)
        // A manual measure and layout makes the RecyclerView bind its rows.
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Nordlys", row.findViewById<TextView>(R.id.download_title).text.toString())
        // The stored progress of 40f is shown as "40%".
        assertEquals("40%", row.findViewById<TextView>(R.id.download_status).text.toString())

        download.downloadRootPath = folder.path
        download.downloadProgress = 75f
        // The registry's update UI work goes through the main looper. idle() runs it before the
        // list is laid out again, and without that the row would still show 40%.
        DownloadRegistry.onDownloadChanged(download)
        shadowOf(Looper.getMainLooper()).idle()
        // A second layout pass rebinds the changed row so the new text can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val updated = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("75%", updated.findViewById<TextView>(R.id.download_status).text.toString())
    }

    @Test
    fun showsEmptyStateWithoutReadableDownloads() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val folder = File(DownloadService.getDownloadRoot(context), "broken").apply { mkdirs() }
        // The record is deliberately unparseable. The screen must drop it and fall back to the
        // empty state rather than show a row.
        File(folder, DownloadService.RECORD_FILE).writeText("{not json")

        val activity = Robolectric.buildActivity(OfflineDownloadsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.downloaded_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recycler_view).visibility)
    }

    @Test
    fun downloadCompletesAndPlaysThroughTheLocalGateway() {
        giveAudioDecoder()
        val backend = SignedInBackend("anna", "anna1234")
        // The download engine resolves its Retrofit from Koin, here the signed-in backend's client
        // together with appModule47.
        startKoin { modules(module { single<Retrofit> { backend.retrofit } }, unnamed.appModule47) }
        try {
            val context = ApplicationProvider.getApplicationContext<Application>()
            val folder = File(DownloadService.getDownloadRoot(context), "5009")
            DownloadService.startDownload(context, "5009")
            // The record file appearing shows the service has fetched the metadata and begun
            // writing the download.
            waitFor("the download's record") { File(folder, DownloadService.RECORD_FILE).isFile }

            val downloads = Robolectric.buildActivity(OfflineDownloadsActivity::class.java).setup().get()
            val list = downloads.findViewById<RecyclerView>(R.id.recycler_view)
            // Each call lays the list out again, because the holder at position 1 can be rebound
            // as progress changes.
            fun row(): View? {
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                return list.findViewHolderForAdapterPosition(1)?.itemView
            }
            // Before the row exists, the safe-call chain ends in null.toString(), which is "null",
            // so the check stays false until the status text reads "100%".
            waitFor("the finished row") { row()?.findViewById<TextView>(R.id.download_status)?.text.toString() == "100%" }
            assertEquals("Vildmarken", row()!!.findViewById<TextView>(R.id.download_title).text.toString())
            assertEquals("100%", row()!!.findViewById<TextView>(R.id.download_status).text.toString())
            // The saved playlist must list its first segment by a bare relative name on its own
            // line.
            assertTrue(File(folder, "index.m3u8").readText().contains("\n1-seg-1.m4s\n"))

            // Offline: the backend is gone, the player reads the download from the local gateway
            backend.close()
            // Tapping the row starts the offline player with an intent, which shadowOf pops so it
            // can be inspected.
            row()!!.performClick()
            val intent = shadowOf(downloads).nextStartedActivity
            assertEquals("http://127.0.0.1:1515/index.m3u8", intent.getStringExtra("dk.torletro.tvuniverse.offlineUri"))
            val controller = Robolectric.buildActivity(OfflineMediaPlayerActivity::class.java, intent).setup()
            val player = controller.get()
            waitFor("the offline player playing") { player.findViewById<View>(R.id.progress_buffering).visibility == View.GONE }
            assertEquals(View.GONE, player.findViewById<View>(R.id.progress_buffering).visibility)
            assertTrue(player.findViewById<SeekBar>(R.id.player_seekbar).max > 3_000_000)
            // the SDK's video view shows the decoder surface that the player renders into
            assertEquals(1f, player.findViewById<LVSurfaceView>(R.id.surface_view).mediaCodecSurfaceView.alpha)
            // The player is taken down before the finally block stops Koin.
            controller.pause().stop().destroy()
        } finally {
            // Koin must be stopped even on failure. Otherwise the next test's startKoin throws
            // because an application is already started.
            stopKoin()
            backend.close()
        }
    }

    @Test
    fun theSynopsisDownloadButtonGivesWayToTheStartingSpinnerWhenADownloadStarts() {
        val view = dk.torletro.tvuniverse.player.MovieSynopsisInfoView(ApplicationProvider.getApplicationContext<Application>())
        val button = view.findViewById<DownloadButton>(R.id.downloadButton)
        // The button's private callback is read by reflection, so start and stop can be fired
        // without a real download.
        val callback = DownloadButton::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(button) as DownloadButton.DownloadCallBack
        callback.onDownloadStarted()
        // While a download is starting, the button is hidden and the spinner takes its place.
        assertEquals(View.GONE, button.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.downloadStartingProgressBar).visibility)
        button.setDownload(Download())
        callback.onDownloadStopped()
        // Stopping clears the download that was set just before, leaving the button with null.
        assertEquals(null, button.download)
    }

    /**
     * The 50 and 120_000 are passed as the polling step and timeout in milliseconds, with no
     * activity to report on.
     */
    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(null, what, 50, 120_000, check)
}
