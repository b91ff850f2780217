package unnamed

import android.content.Context
import androidx.annotation.OptIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import dk.soltanex.common.drm.DeviceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The player screen's state: which asset plays, its stream (found through [TnMediaInfoService])
 * on the device's player, and the events the screen reacts to. A device or stream limit stops the
 * start and is given on [deviceStatus].
 */
class TnPlayerViewModel<A : MediaAsset>(
    mediaAsset: A,
    private val mediaInfoService: TnMediaInfoService,
    private val context: Context,
) : ViewModel() {

    val playerWrapper: PlayerWrapper? = PlayerWrapper(mediaAsset)
    val controlsState = ControlsState()
    val playerState: PlayerState? = PlayerState()
    val errorEvents: LiveData<Event<Throwable>> = MutableLiveData()
    val deviceStatus: LiveData<Event<DeviceStatus>> = MutableLiveData()
    val castEvents: LiveData<Event<Unit>> = MutableLiveData()

    /** The stream being played, once found. */
    val streamUrl: LiveData<String> = MutableLiveData()

    var player: ExoPlayer? = null
        private set

    /** Drops what was loaded and starts the selected asset again. */
    fun clear(reason: Any?) {
        val asset = playerWrapper?.selected ?: return
        load(asset)
    }

    /** The Play API session of the stream playing, if any. */
    private var sessionId: String? = null

    fun dispatch(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.ErrorEvent -> {
                val position = player?.currentPosition ?: 0L
                player?.stop()
                val session = sessionId ?: return
                sessionId = null
                // The screen is ending, so the report outlives the view model's scope.
                CoroutineScope(Dispatchers.IO).launch {
                    runCatching { mediaInfoService.reportStop(session, (position / 1000).toInt()) }
                        .onFailure { AppLogger.d(it) }
                }
            }
        }
    }

    private fun load(asset: MediaAsset) {
        (playerWrapper?.assetId as MutableLiveData).value = asset.assetId
        viewModelScope.launch {
            val info = try {
                mediaInfoService.load(asset)
            } catch (e: Exception) {
                AppLogger.e(e, "Could not start ${asset.assetId}")
                (errorEvents as MutableLiveData).value = Event(e)
                return@launch
            }
            when (info) {
                is TnMediaInfoService.MediaInfo.Refused ->
                    (deviceStatus as MutableLiveData).value = Event(info.status)
                is TnMediaInfoService.MediaInfo.Playable -> play(info)
            }
        }
    }

    @OptIn(UnstableApi::class)
    private fun play(info: TnMediaInfoService.MediaInfo.Playable) {
        val player = player ?: ExoPlayer.Builder(context).build().also { created ->
            created.addListener(stateListener)
            player = created
        }
        val item = MediaItem.Builder().setUri(info.streamUrl).apply {
            if (info.isLive) {
                setLiveConfiguration(MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(1000).build())
            }
        }.build()
        AppLogger.info("PLAYING: ${info.streamUrl}")
        sessionId = info.sessionId
        (streamUrl as MutableLiveData).value = info.streamUrl
        player.setMediaItem(item)
        player.playWhenReady = true
        player.prepare()
    }

    private val stateListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val player = player ?: return
            if (playbackState == Player.STATE_READY && player.duration != C.TIME_UNSET) {
                (playerWrapper?.duration as MutableLiveData).value = player.duration
            }
            if (playbackState == Player.STATE_ENDED) {
                (controlsState.playbackEvents as MutableLiveData).value = Event(Unit)
            }
            (playerState?.bufferedPosition as MutableLiveData).value = player.bufferedPosition
            (playerState.bufferedPercentageAsLiveData as MutableLiveData).value = player.bufferedPercentage
            (playerState.bufferedPercentageAsLongAsLiveData as MutableLiveData).value = player.bufferedPercentage.toLong()
        }

        override fun onPlayerError(error: PlaybackException) {
            AppLogger.e(error, "Playback failed: ${error.errorCodeName}")
            (errorEvents as MutableLiveData).value = Event(error)
        }
    }

    override fun onCleared() {
        player?.release()
        player = null
        super.onCleared()
    }

    /** The asset chosen for the player; a new choice while playing switches to it at once. */
    inner class PlayerWrapper(initial: MediaAsset) {
        var selected: MediaAsset? = initial
            private set
        val assetId: LiveData<String> = MutableLiveData()
        val duration: LiveData<Long> = MutableLiveData()

        fun addListener(asset: MediaAsset) {
            if (selected == null) {
                selected = asset
            }
        }

        fun selectAsset(asset: MediaAsset) {
            val switching = player != null && selected?.assetId != asset.assetId
            selected = asset
            if (switching) {
                load(asset)
            }
        }

        fun clearSelection() {
            (duration as MutableLiveData).value = 0L
        }
    }

    class ControlsState {
        val fullscreenEvents: LiveData<Boolean> = MutableLiveData()
        val playbackEvents: LiveData<Event<Unit>> = MutableLiveData()
    }

    class PlayerState {
        val bufferedPosition: LiveData<Long> = MutableLiveData()
        val bufferedPercentageAsLiveData: LiveData<Int> = MutableLiveData()
        val bufferedPercentageAsLongAsLiveData: LiveData<Long> = MutableLiveData()
    }
}
