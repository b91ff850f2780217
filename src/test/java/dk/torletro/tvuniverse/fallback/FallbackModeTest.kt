/*
 * Runs the app's fallback mode end to end against a local BackendServer whose base URL is
 * published as a system property. The first test turns the server's fallback flag on and launches
 * StartupActivity. It follows each started intent: to FallbackModeActivity, then to its channel
 * list, then from a tapped channel to FallbackPlayerActivity, until media3 reports STATE_READY.
 * The second test leaves the flag off and expects the fallback screen to finish itself. The third
 * parses a fallback channel and checks the stream URL that LiveTVPlayableContent hands back.
 */
package dk.torletro.tvuniverse.fallback

import dk.torletro.app.goOnline
import android.app.Application
import android.widget.ListView
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import dk.soltanex.player.PlayerFragment
import dk.torletro.app.Launcher
import dk.torletro.fallback.FallbackModeActivity
import dk.torletro.fallback.player.FallbackPlayerActivity
import dk.torletro.tvuniverse.StartupActivity
import unnamed.EnvironmentHolder
import unnamed.FallbackPlaybackControlsFragment
import dk.torletro.app.waitForScreen
import datamanager.models.ErrorModel
import datamanager.models.player.PlayerCapabilities
import datamanager.models.player.PlayerContentType
import dk.torletro.legacy.datamodels.StreamUrl
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.LiveTVPlayableContent
import unnamed.DataCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import yiuo.mobile.tv.R

/**
 * Fallback mode from the start: with the stand-in in fallback, the startup check opens the
 * fallback mode's screen, which lists the stand-in's channels, and a tapped channel plays its DASH
 * stream in the fallback player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Launcher.PlayServicesPresent::class, Launcher.StartedByItsProvider::class])
class FallbackModeTest {
    /**
     * JUnit builds a new instance for each test, so each one gets its own server. The property is
     * set before any test body runs, so app code that reads EnvironmentHolder's base URL reaches
     * this server.
     */
    private val server = BackendServer.start(0).also { System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, it.baseUrl()) }

    @After
    fun stop() {
        // Koin is stopped here because the app's startup starts it. The property is cleared so it
        // does not leak into other test classes.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Every wait polls every 50 ms for up to 30_000 ms under the same label.
     */
    private fun waitFor(condition: () -> Boolean) = waitForScreen(null, "the fallback screen", 50, 30_000, condition)

    @Test
    fun inFallbackTheStartOpensTheChannelListAndAChannelPlays() {
        server.setFlag("fallback", true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        goOnline()

        // Starting with the package's launch intent makes StartupActivity behave as when opened
        // from the launcher.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in started as soon as
        // it is non-null.
        waitFor { started = shadowOf(startup).nextStartedActivity; started != null }
        assertEquals(FallbackModeActivity::class.java.name, started?.component?.className)

        val list = Robolectric.buildActivity(FallbackModeActivity::class.java, started).setup().get()
        val channels = list.findViewById<ListView>(R.id.list)
        waitFor { (channels.adapter?.count ?: 0) > 0 }
        assertTrue(channels.adapter.count > 1)
        // The row at position 1 is clicked, which is why at least two channels are required just
        // above.
        channels.performItemClick(null, 1, channels.adapter.getItemId(1))

        var play: android.content.Intent? = null
        waitFor { play = shadowOf(list).nextStartedActivity; play != null }
        assertEquals(FallbackPlayerActivity::class.java.name, play?.component?.className)
        val player = Robolectric.buildActivity(FallbackPlayerActivity::class.java, play).setup().get()
        val playerFragment = player.supportFragmentManager.findFragmentByTag("PlayerFragment") as PlayerFragment
        // Playback is watched through the view model from the player fragment.
        val viewModel = playerFragment.createFlow()
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        val channelId = channels.adapter.getItemId(1)
        // The stream URL is built from the clicked channel's item id. For id 7 it would be the
        // base URL followed by "media/fallback/7/manifest.mpd".
        assertEquals(server.baseUrl() + "media/fallback/$channelId/manifest.mpd", viewModel.streamUrl.value)
        assertEquals(Player.STATE_READY, viewModel.player!!.playbackState)
        // The fallback controls sit in the player's controlsContainer, in place of media3's controller.
        assertTrue(playerFragment.childFragmentManager.findFragmentById(R.id.controlsContainer) is FallbackPlaybackControlsFragment)
        assertFalse(player.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view).useController)
        assertTrue(viewModel.player!!.playWhenReady)
    }

    @Test
    fun fallbackModeClosesOnceTheStatusIsNoLongerFallback() {
        // The fallback flag is never set here, so the status check made on resume finds the server
        // out of fallback.
        goOnline()
        // The stand-in is out of fallback mode: the screen's status check on resume closes it.
        val screen = Robolectric.buildActivity(FallbackModeActivity::class.java).setup().get()
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFallbackChannelsLiveContentLoadsTheChannelsOwnStream() {
        val channel = com.google.gson.Gson().fromJson("{\"id\":3,\"name\":\"TV Nord\",\"streams\":{\"hls\":\"http://tv/3/index.m3u8\"}}",
            dk.torletro.tvuniverse.fallback.models.FallbackChannel::class.java)
        // The content is built with a null first argument and live TV capabilities around the
        // parsed channel.
        val content = LiveTVPlayableContent(null, PlayerCapabilities.from(PlayerContentType.live_tv, false, false, false), channel)
        var loaded: StreamUrl? = null
        // The assertions right after the call need loadStream to call onSuccess before it returns.
        // onError is ignored, which leaves loaded null.
        content.loadStream(ApplicationProvider.getApplicationContext(), object : DataCallback<StreamUrl> {
            override fun onSuccess(data: StreamUrl) { loaded = data }
            override fun onError(error: ErrorModel) = Unit
        })
        assertEquals("http://tv/3/index.m3u8?deviceType=android", loaded?.url)
        // The numeric id 3 from the JSON is exposed as the string "3".
        assertEquals("3", content.id)
    }
}
