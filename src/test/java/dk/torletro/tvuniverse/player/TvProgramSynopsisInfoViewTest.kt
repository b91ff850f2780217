package dk.torletro.tvuniverse.player

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import datamanager.models.UserInfo
import dk.torletro.epgservice.models.TvProgram
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.download.OfflineDownloadsActivityTest
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.LocalFavoriteCache
import yiuo.mobile.tv.R

/**
 * The older player's synopsis panel for a program: a live program of the user's channels shows its
 * title with the episode and its length, and offers play only where the channel may be streamed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineDownloadsActivityTest.LegacyApp::class)
class TvProgramSynopsisInfoViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun panelFor(streamable: Boolean): TvProgramSynopsisInfoView {
        startKoin {
            modules(module {
                single<Retrofit> { Retrofit.Builder().baseUrl("http://localhost/").build() }
                single { LocalFavoriteCache() }
            })
        }
        val app = ApplicationProvider.getApplicationContext<TVUniverseApplication>()
        app.userManager.userInfo =
            Gson().fromJson("""{"allowedchannels":[{"id":3,"streamable":$streamable}]}""", UserInfo::class.java)
        val now = System.currentTimeMillis()
        val program = TvProgram(
            id = 42, title = "Nyhederne", channelId = 3, episodeId = "12", genreName = "Nyheder",
            begin = Date(now - 30 * 60_000), end = Date(now + 30 * 60_000)
        )
        return TvProgramSynopsisInfoView(app).apply { setSynopsisState(SynopsisState.forArchive(program)) }
    }

    @Test
    fun liveProgramOfTheUsersChannelShowsItsInfoAndPlay() {
        val panel = panelFor(streamable = true)

        assertEquals("Nyhederne (12)", panel.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("60 min", panel.findViewById<TextView>(R.id.info).text.toString())
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.play_section).visibility)
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.favoriteButton).visibility)
    }

    @Test
    fun programOfAChannelNotStreamableHereHasNoPlay() {
        val panel = panelFor(streamable = false)

        assertEquals(View.GONE, panel.findViewById<View>(R.id.play_section).visibility)
    }
}
