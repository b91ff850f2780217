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

/**
 * Offline downloads: a movie's metadata is fetched from the stand-in through ODPGateway and kept
 * as a download's record (as the download engine does); the downloads screen lists it and shows
 * the progress that DownloadRegistry reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineDownloadsActivityTest.LegacyApp::class)
class OfflineDownloadsActivityTest {
    /** The older screens reach the app through TVUniverseApplication.instance; Koin is not needed here. */
    @OptIn(DelicateCoroutinesApi::class)
    class LegacyApp : TVUniverseApplication() {
        override val extraModules = ArrayList<Module>()
        override fun getStartables() = emptyArray<Startable>()
        override fun onCreate() {
            instance = this
        }
    }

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
        val gateway = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ODPGateway::class.java)
        val download = Download()
        download.vodkaId = "5001"
        download.metadata = gateway.getMovieInfo("5001").execute().body()
        download.downloadStatus = DownloadStatus.IN_PROGRESS
        download.downloadProgress = 40f
        val context = ApplicationProvider.getApplicationContext<Application>()
        val folder = File(DownloadService.getDownloadRoot(context), "5001").apply { mkdirs() }
        File(folder, DownloadService.RECORD_FILE).writeText(Gson().toJson(download))

        val activity = Robolectric.buildActivity(OfflineDownloadsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.downloaded_layout).visibility)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Nordlys", row.findViewById<TextView>(R.id.download_title).text.toString())
        assertEquals("40%", row.findViewById<TextView>(R.id.download_status).text.toString())

        download.downloadRootPath = folder.path
        download.downloadProgress = 75f
        DownloadRegistry.onDownloadChanged(download)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val updated = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("75%", updated.findViewById<TextView>(R.id.download_status).text.toString())
    }

    @Test
    fun showsEmptyStateWithoutReadableDownloads() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val folder = File(DownloadService.getDownloadRoot(context), "broken").apply { mkdirs() }
        File(folder, DownloadService.RECORD_FILE).writeText("{not json")

        val activity = Robolectric.buildActivity(OfflineDownloadsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.downloaded_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recycler_view).visibility)
    }
}
