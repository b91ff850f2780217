package unnamed

import com.google.android.gms.cast.framework.CastContext

import android.content.Context

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.api.Status

import dk.soltanex.player.tracks.data.ChromecastSubtitleList
import dk.soltanex.player.tracks.data.DefaultSubtitleList
import dk.soltanex.player.tracks.data.PlayerTrack
import dk.soltanex.player.tracks.data.PlayerTrackItem
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.userInfo.model.UserInfo

import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.completable.CompletableSubscribeOn

import org.json.JSONObject

/**
 * Cast player that drives a remote receiver through reactive Completables; most calls are no-ops
 * while no remote client or cast session is attached.
 */
class ChromecastPlayer(
    private val context: Context,
    userInfoRepository: UserInfoRepository,
    private val mediaRouter: MediaSessionHolder,
    private val assetRepository: PlayerSettings,
    private val playbackRepository: PlaybackRepository,
    private val trackSelector: PlaybackSource2?,
    private val castListenerHolder: CastStateTracker?
) : DataSink<ChromeCastPlayerPlaybackInfo>() {
    var remoteMediaClient: RemoteClient? = null
    var castSession: CastSession? = null
    var mediaInfo: MediaInfo? = null
    var mediaTracks: List<MediaTrack>? = null
    var customData: JSONObject? = null
    var remoteListener: RemoteListener? = null
    var statusListener: StatusListener? = null
    private val disposables = PlaybackSink()
    private val streamMimeType = "application/vnd.ms-sstr+xml"
    /**
     * Holds the last volume from setVolumeLevel; -42 until that is called.
     */
    private var volumeLevel: Int = -42
    /**
     * Subtracted from every seek target; -42 until setPositionOffset replaces it, so seek(1000)
     * sends 1042 before then.
     */
    private var positionOffset: Int = -42
    private val userInfo: UserInfo = userInfoRepository.getUserInfo()
    override val stateSubject: StateHolder2<PlaybackState> = StateHolder2()

    /**
     * Builds the media info first, then sends the load request; the two steps run in that order
     * and any error in either fails the returned Completable.
     */
    override fun load(data: PlaybackInformation.Data): CompletableSubscribeOn {
        val playbackInfo = data as ChromeCastPlayerPlaybackInfo
        val prepare = ol0(
            il0 { mediaRouter.loadStream(playbackInfo, this) }
                .h { mediaInfo = playbackRepository.createMediaInfo(playbackInfo, streamMimeType) }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        )

        val autoStart = playbackInfo.commonPlaybackInfo.autoStart
        val lastBookmark = playbackInfo.commonPlaybackInfo.lastBookmark
        val commonInfo: CommonPlaybackInfo = playbackInfo.commonPlaybackInfo
        // Live and start-over streams are addressed by channel, everything else by asset.
        val assetId = when (commonInfo.assetType) {
            MediaType.START_OVER,
            MediaType.LIVE_TV -> commonInfo.channelId.toString()

            else -> commonInfo.assetId
        }
        val playType: ChromecastPlayType = playbackInfo.chromeCastPlaybackInfo.playType
        val send = ol0(
            CompletableCreate { emitter ->
                remoteMediaClient?.load(mediaInfo, assetId, playType, autoStart, lastBookmark, customData)
                emitter.onComplete()
            }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        ).m(wf.a())

        return CompletableAndThenCompletable(prepare, send).m(wf.a())
    }

    override fun pause(): CompletableSubscribeOn {
        val complete = ol0(
            il0 { remoteMediaClient?.pause() }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        ).m(wf.a())
        return complete
    }

    override fun stop(): CompletableSubscribeOn {
        val complete = ol0(
            il0 { remoteMediaClient?.stop() }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        ).m(wf.a())
        return complete
    }

    override fun seek(position: Int): CompletableSubscribeOn {
        val complete = ol0(
            il0 { remoteMediaClient?.seek(position.toLong() - positionOffset) }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        ).m(wf.a())
        return complete
    }

    override fun updateAsset(data: Any?): CompletableSubscribeOn {
        val complete = ol0(
            il0 {
                trackSelector?.registerTrackListener()
            }
                .h { updateTracks() }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        ).m(wf.a())
        return complete
    }

    override fun start(): CompletableSubscribeOn {
        val complete = ol0(
            CompletableCreate { emitter ->
                trackSelector?.updateMediaControl(true)
                emitter.onComplete()
            }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        ).m(wf.a())
        return complete
    }

    override fun registerListeners(): CompletableSubscribeOn {
        val complete = ol0(
            il0 { castSession = getCurrentCastSession() }
                .h { updateTracks() }
                .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
        ).m(wf.a())
        return complete
    }

    override fun setVolumeLevel(data: SettingValue): cl0 {
        volumeLevel = data.value
        // Skipped while no cast session is cached; the new level is still kept for later.
        return il0 { castSession?.let { trackSelector?.setVolumeLevel(volumeLevel.toDouble()) } }
            .m(wf.a())
            .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
    }

    override fun setPositionOffset(data: SettingValue): cl0 {
        positionOffset = data.value
        // Re-sends the stored volume level, not the new offset; the offset itself only takes
        // effect on the next seek.
        return il0 { castSession?.let { trackSelector?.setVolumeLevel(volumeLevel.toDouble()) } }
            .m(wf.a())
            .i { error -> CompletableCreate { emitter -> emitter.onError(error) } }
    }

    override fun openAsset(
        positionOffset: Long,
        assetId: String,
        assetName: String,
        assetTokenTTL: Long
    ): cl0 {
        return il0 {
            trackSelector?.setTracker(positionOffset, assetTokenTTL)
        }
    }

    /**
     * Detaches all listeners from the cached session; nothing happens when there is no session,
     * and the holder-owned listeners are skipped when there is no holder.
     */
    fun unregisterListeners() {
        castSession?.let { session ->
            castListenerHolder?.let { holder ->
                ThreadPreconditions.checkMainThread("Must be called from the main thread.")
                holder.castListener?.let { listener -> session.d.remove(listener) }
                session.k()?.i()?.let { queue ->
                    ThreadPreconditions.checkMainThread("Must be called from the main thread.")
                    queue.m.remove(holder.queueCallback)
                }
            }
            remoteListener?.let { listener -> session.k()?.D(listener) }
            statusListener?.let { listener -> session.k()?.y(listener) }
            castListenerHolder?.mediaCallback?.let { callback -> session.k()?.x(callback) }
        }
    }

    fun onStatusResult(res: Status, data: PlaybackState) {
        // Codes of zero or below emit the state; any higher code is only logged.
        if (res.a <= 0) {
            emitState(data)
        } else {
            AppLogger.d(IllegalStateException("Status error code ${res.a}"))
        }
    }

    /**
     * Rebuilds text and audio track lists from the receiver's current media info; does nothing
     * without a session, media info or track list.
     */
    fun updateTracks() {
        getCurrentCastSession()?.k()?.h()?.let { mediaInfo ->
            mediaInfo.f?.let { tracks ->
                // Tracks are only re-read when their count changes.
                if (mediaTracks?.size != tracks.size) {
                    mediaTracks = tracks
                    // Type 1 tracks become subtitles, type 2 tracks become audio.
                    val textTracks = tracks.filter { it.b == 1 }
                    val textTrackItems = textTracks.map { mediaTrack ->
                        PlayerTrackItem(id = mediaTrack.a.toInt(),
                            language = normaliseSubtitleId(mediaTrack.e.orEmpty()),
                            languageId = mediaTrack.f.orEmpty()
                        )
                    }
                    val selectedText: PlayerTrack? = trackSelector?.findSelectedText(textTrackItems)
                    if (selectedText != null) {
                        trackSelector?.setSelectedText(selectedText)
                    }
                    // Marks the item whose name matches the selected track; with no selection none
                    // is marked.
                    val text =
                        textTrackItems.map {
                            PlayerTrackItem.withSelection(
                                it,
                                it.name == selectedText?.name
                            )
                        }
                    trackSelector?.setTextTracks(text)

                    val audioTracks = tracks.filter { it.b == 2 }
                    val audioTrackItems = audioTracks.map { mediaTrack ->
                        PlayerTrackItem(
                            id = mediaTrack.a.toInt(),
                            language = PlayerTrackItem.LanguageLabel.languageDisplayName(mediaTrack.f),
                            languageId = mediaTrack.f.orEmpty()
                        )
                    }
                    val selectedAudio: PlayerTrack? = trackSelector?.findSelectedAudio(audioTrackItems)
                    if (selectedAudio != null) {
                        trackSelector?.setSelectedAudio(selectedAudio)
                    }
                    val audio =
                        audioTrackItems.map {
                            PlayerTrackItem.withSelection(
                                it,
                                it.name == selectedAudio?.name
                            )
                        }
                    trackSelector?.setAudioTracks(audio)
                }
            }
        }
    }

    /**
     * Maps the receiver's two Danish subtitle keys to the default list keys; any other id passes
     * through unchanged.
     */
    private fun normaliseSubtitleId(id: String): String {
        if (id == ChromecastSubtitleList.DANISH_FS.key) {
            return DefaultSubtitleList.DANISH_FS.key
        }
        if (id == ChromecastSubtitleList.DANISH_FT.key) {
            return DefaultSubtitleList.DANISH_FT.key
        }
        return id
    }

    companion object {
        /**
         * Returns null when any step of the lookup chain yields null.
         */
        fun getCurrentCastSession(): CastSession? {
            CastContext.e()?.d()?.c()?.let {
                return it
            }
            return null
        }
    }

}
