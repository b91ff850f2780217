package dk.torletro.tracking.nielsen

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dk.soltanex.nielsen.AndroidSdkNielsen
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import unnamed.PlaybackTrack
import unnamed.PlayerEvent
import unnamed.PlayerType

/**
 * The Nielsen tracker opens a measured session (play, then the content's metadata) when a live, archive,
 * start-over or recording stream with a sub-brand gets its duration; other streams are not measured.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NielsenTrackerTest {

    private fun sdkCalls(type: MediaType, subBrand: String?): List<String> {
        ShadowLog.clear()
        val tracker = NielsenTracker(PlayerType.Local, AndroidSdkNielsen(ApplicationProvider.getApplicationContext(), "nielsen-app"))
        val info = CommonPlaybackInfo(
            "https://stream.example/live.m3u8", type, "", null,
            assetId = "77", assetName = "Nyhederne", channelName = "Kanal 1", subBrandId = subBrand, stationId = "k1"
        )
        tracker.track(PlayerEvent.PlaybackInformationChanged(NativePlayerPlaybackInfo(info)))
        tracker.track(PlayerEvent.DurationChanged(PlaybackTrack(1800, TimeUnit.SECONDS)))
        tracker.stopTracking()
        return ShadowLog.getLogsForTag("AppSdk").map { it.msg }.filter { it.startsWith("play") || it.startsWith("metadata") }
    }

    @Test
    fun liveStreamWithASubBrandOpensASession() {
        assertEquals(listOf("play {\"channelname\":\"Kanal 1\"}", "metadata 77"), sdkCalls(MediaType.LIVE_TV, "sub-1"))
    }

    @Test
    fun streamsWithoutASubBrandOrOfAMovieAreNotMeasured() {
        assertEquals(emptyList<String>(), sdkCalls(MediaType.LIVE_TV, null))
        assertEquals(emptyList<String>(), sdkCalls(MediaType.MOVIE, "sub-1"))
    }
}
