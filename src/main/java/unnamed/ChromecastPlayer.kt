/*
 * Drives a Cast receiver for the playback layer. Each player command is wrapped in a Completable
 * that runs on the Android main thread and acts on the current session's remote media client,
 * doing nothing when there is none. load first runs ChromecastLoadTask and builds the MediaInfo,
 * then sends a load request carrying autoplay, the bookmark and customData. registerListeners
 * captures the CastSession that the commands and volume calls read, and unregisterListeners
 * detaches the listeners kept in the shared fields. updateTracks turns the remote item's text and
 * audio tracks into PlayerTrackItems and lets the track selector mark the chosen ones.
 */
package unnamed

import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.internal.Preconditions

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

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

import org.json.JSONObject
import timber.log.Timber

/**
 * Cast player that drives a remote receiver through reactive Completables; most calls are no-ops
 * while no remote client or cast session is attached. The Cast framework is used on the main thread.
 */
class ChromecastPlayer(
    private val context: Context,
    private val userInfoRepository: UserInfoRepository,
    private val mediaRouter: MediaSessionHolder,
    private val assetRepository: PlayerSettings,
    private val playbackRepository: PlaybackRepository,
    private val trackSelector: PlaybackTracksHolder?,
    private val castListenerHolder: CastStateTracker?,
    @JvmField val accessTokenProvider: LoginManager,
) : DataSink<ChromeCastPlayerPlaybackInfo>() {
    /**
     * Resolved through castSession on each access, so it is null whenever castSession is null.
     */
    val remoteMediaClient: RemoteMediaClient? get() = castSession?.remoteMediaClient
    /**
     * Written by registerListeners; the playback commands, the volume calls and
     * unregisterListeners all act on this session.
     */
    @JvmField var castSession: CastSession? = null
    /**
     * Assigned in load's prepare step from playbackRepository and then put into the load request.
     */
    var mediaInfo: MediaInfo? = null
    /**
     * Last track list seen by updateTracks; only its size is compared, to skip re-mapping when the
     * count is unchanged.
     */
    var mediaTracks: List<MediaTrack>? = null
    /**
     * Sent with the load request as it stands; load itself never assigns it.
     */
    @JvmField var customData: JSONObject? = null
    /**
     * Removed from the session's remote client by unregisterListeners when set, as is
     * statusListener.
     */
    var remoteListener: RemoteMediaClient.Listener? = null
    var statusListener: RemoteMediaClient.ProgressListener? = null
    /** What ChromecastLoadTask registers on the session: the session's playback, its state and position listeners. */
    @JvmField var sessionInfo: PlaybackSessionInfo? = null
    @JvmField var mediaSourceListener: CastMediaSourceListener? = null
    @JvmField var positionReporter: ChromecastPositionListener? = null
    private val disposables = CompositeDisposable()
    /**
     * MIME type for Smooth Streaming manifests, given to createMediaInfo on every load.
     */
    @JvmField val streamMimeType = "application/vnd.ms-sstr+xml"
    /**
     * -42 is compared against in setPositionOffset, which re-sends the volume only once this
     * differs from it.
     */
    private var volumeLevel: Int = -42
    /**
     * Subtracted from every seek target; starting at -42, a seek to 1000 before setPositionOffset
     * is called goes to 1000 - (-42) = 1042.
     */
    private var positionOffset: Int = -42
    val userInfo: UserInfo? get() = userInfoRepository.getUserInfo()
    val features: PlayerSettings get() = assetRepository
    val senderInfo: MediaSessionHolder get() = mediaRouter
    val stateTracker: CastStateTracker? get() = castListenerHolder
    /**
     * BehaviorSubject hands its latest state to each new subscriber.
     */
    override val stateSubject: BehaviorSubject<PlaybackState> = BehaviorSubject.create()

    /**
     * prepare must finish before send, because send reads mediaInfo, which prepare assigns; an
     * error in prepare ends the chain before anything is sent.
     */
    override fun load(data: PlaybackInformation.Data): Completable {
        // The cast runs when load is called, not on subscription, so any other Data type throws
        // ClassCastException straight away.
        val playbackInfo = data as ChromeCastPlayerPlaybackInfo
        val prepare = Completable.fromAction(ChromecastLoadTask(playbackInfo, this))
                .andThen(Completable.fromAction { mediaInfo = playbackRepository.createMediaInfo(playbackInfo, streamMimeType) })
                .onErrorResumeNext { error -> Completable.error(error) }

        val autoStart = playbackInfo.commonPlaybackInfo.autoStart
        // The bookmark is in seconds and is converted for the request, e.g. 90 becomes 90000 ms.
        val lastBookmark = playbackInfo.commonPlaybackInfo.lastBookmark
        val commonInfo: CommonPlaybackInfo = playbackInfo.commonPlaybackInfo
        // Live and start-over streams are addressed by channel, everything else by asset.
        val assetId = when (commonInfo.assetType) {
            MediaType.START_OVER,
            MediaType.LIVE_TV -> commonInfo.channelId.toString()

            else -> commonInfo.assetId
        }
        val playType: ChromecastPlayType = playbackInfo.chromeCastPlaybackInfo.playType
        val send = Completable.create { emitter ->
                // The receiver finds the asset and its play type in the item's custom data.
                Timber.i("Chromecast load: $assetId $playType")
                // The returned PendingResult is not awaited, so completion means the request was
                // handed to the client, not that the receiver loaded it; with no client nothing is
                // sent and it still completes.
                remoteMediaClient?.load(
                    MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(autoStart)
                        .setCurrentTime(TimeUnit.SECONDS.toMillis(lastBookmark)).setCustomData(customData).build()
                )
                emitter.onComplete()
            }
                .onErrorResumeNext { error -> Completable.error(error) }
                .subscribeOn(AndroidSchedulers.mainThread())

        // Subscribing on the main thread here also moves prepare there, as Cast framework calls
        // are made from that thread.
        return prepare.andThen(send).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Completes without effect when there is no remote client; stop and start behave the same way.
     */
    override fun pause(): Completable {
        val complete = (
            Completable.fromAction { remoteMediaClient?.pause() }
                .onErrorResumeNext { error -> Completable.error(error) }
        ).subscribeOn(AndroidSchedulers.mainThread())
        return complete
    }

    override fun stop(): Completable {
        val complete = (
            Completable.fromAction { remoteMediaClient?.stop() }
                .onErrorResumeNext { error -> Completable.error(error) }
        ).subscribeOn(AndroidSchedulers.mainThread())
        return complete
    }

    /**
     * Position is reduced by positionOffset, e.g. position 5000 with offset 2000 seeks to 3000.
     */
    override fun seek(position: Int): Completable {
        val complete = (
            Completable.fromAction { remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(position.toLong() - positionOffset).build()) }
                .onErrorResumeNext { error -> Completable.error(error) }
        ).subscribeOn(AndroidSchedulers.mainThread())
        return complete
    }

    /**
     * The data argument is ignored; this only refreshes the tracks from the current remote item.
     */
    override fun updateAsset(data: Any?): Completable {
        val complete = (
            Completable.fromAction { updateTracks() }
                .onErrorResumeNext { error -> Completable.error(error) }
        ).subscribeOn(AndroidSchedulers.mainThread())
        return complete
    }

    override fun start(): Completable {
        val complete = (
            Completable.create { emitter ->
                remoteMediaClient?.play()
                emitter.onComplete()
            }
                .onErrorResumeNext { error -> Completable.error(error) }
        ).subscribeOn(AndroidSchedulers.mainThread())
        return complete
    }

    /**
     * Must run before the commands can reach a receiver: it stores the current CastContext session
     * into castSession, then maps that item's tracks.
     */
    override fun registerListeners(): Completable {
        val complete = (
            Completable.fromAction { castSession = getCurrentCastSession() }
                .andThen(Completable.fromAction { updateTracks() })
                .onErrorResumeNext { error -> Completable.error(error) }
        ).subscribeOn(AndroidSchedulers.mainThread())
        return complete
    }

    /**
     * The level is stored when this is called, even if the Completable is never subscribed; the
     * session gets it, as a Double, only on subscription.
     */
    override fun setVolumeLevel(data: SettingValue): Completable {
        volumeLevel = data.value
        return Completable.fromAction { castSession?.let { it.volume = volumeLevel.toDouble() } }
            .subscribeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { error -> Completable.error(error) }
    }

    override fun setPositionOffset(data: SettingValue): Completable {
        // Stored at call time, like volumeLevel, rather than on subscription.
        positionOffset = data.value
        // Re-sends the stored volume level once one has been set, not the new offset; the offset
        // itself only takes effect on the next seek.
        return Completable.fromAction { castSession?.takeIf { volumeLevel != -42 }?.let { it.volume = volumeLevel.toDouble() } }
            .subscribeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { error -> Completable.error(error) }
    }

    override fun openAsset(
        positionOffset: Long,
        assetId: String,
        assetName: String,
        assetTokenTTL: Long
    ): Completable {
        // The receiver keeps its own position and token; nothing is sent.
        return Completable.complete()
    }

    /**
     * Does nothing without a session. The session-manager listener and queue callback are removed
     * only when castListenerHolder exists, while the remote and progress listeners go whenever
     * they are set; checkMainThread throws off the main thread.
     */
    fun unregisterListeners() {
        castSession?.let { session ->
            castListenerHolder?.let { holder ->
                Preconditions.checkMainThread("Must be called from the main thread.")
                holder.sessionManager.sessionManager.removeSessionManagerListener(holder.sessionListener, CastSession::class.java)
                session.remoteMediaClient?.mediaQueue?.let { queue ->
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    queue.unregisterCallback(holder.retryTimer)
                }
            }
            remoteListener?.let { listener -> session.remoteMediaClient?.removeListener(listener) }
            statusListener?.let { listener -> session.remoteMediaClient?.removeProgressListener(listener) }
            castListenerHolder?.mediaLoader?.let { callback -> session.remoteMediaClient?.unregisterCallback(callback) }
        }
    }

    /**
     * Status codes of zero or below, the success codes in the Play services scheme, publish the
     * state; a positive code is logged and the state is dropped.
     */
    fun onStatusResult(res: Status, data: PlaybackState) {
        if (res.statusCode <= 0) {
            publishState(data)
        } else {
            AppLogger.d(IllegalStateException("Status error code ${res.statusCode}"))
        }
    }

    /**
     * Runs on the calling thread and reads the session from CastContext, not the castSession
     * field.
     */
    fun updateTracks() {
        getCurrentCastSession()?.remoteMediaClient?.mediaInfo?.let { mediaInfo ->
            mediaInfo.mediaTracks?.let { tracks ->
                // Tracks are only re-read when their count changes.
                if (mediaTracks?.size != tracks.size) {
                    mediaTracks = tracks
                    val textTracks = tracks.filter { it.type == MediaTrack.TYPE_TEXT }
                    // MediaTrack ids are Long and are narrowed with toInt; subtitle names pass
                    // through normaliseSubtitleId.
                    val textTrackItems = textTracks.map { mediaTrack ->
                        PlayerTrackItem(id = mediaTrack.id.toInt(),
                            name = normaliseSubtitleId(mediaTrack.name.orEmpty()),
                            language = mediaTrack.language.orEmpty(),
                            isSelected = false
                        )
                    }
                    // The selector gets an ArrayList copy of the unselected items; each item whose
                    // name equals the pick's name is then marked selected, so items sharing a name
                    // are all marked, and none are when the pick is null.
                    val selectedText: PlayerTrack? = trackSelector?.findBestSubtitleMatch(ArrayList(textTrackItems))
                    val text =
                        textTrackItems.map {
                            it.copy(isSelected = it.name == selectedText?.name)
                        }
                    trackSelector?.setSubtitleTracks(text)

                    val audioTracks = tracks.filter { it.type == MediaTrack.TYPE_AUDIO }
                    // Audio items are named by their language's display name, not by the track's
                    // own name.
                    val audioTrackItems = audioTracks.map { mediaTrack ->
                        PlayerTrackItem(
                            id = mediaTrack.id.toInt(),
                            name = PlayerTrackItem.LanguageLabel.languageDisplayName(mediaTrack.language),
                            language = mediaTrack.language.orEmpty(),
                            isSelected = false
                        )
                    }
                    val selectedAudio: PlayerTrack? = trackSelector?.findBestAudioMatch(ArrayList(audioTrackItems))
                    val audio =
                        audioTrackItems.map {
                            it.copy(isSelected = it.name == selectedAudio?.name)
                        }
                    trackSelector?.setAudioTracks(audio)
                }
            }
        }
    }

    /** The state of the cast item at [position] of [duration] (ms), live at [live]: the session's device and programme. */
    fun positionState(position: Long, duration: Long, live: PlaybackTrack): PlaybackState {
        // Without sessionInfo, deviceName and startDate are null and startOver is false.
        val info = sessionInfo
        return PlaybackState.Info(
            deviceName = info?.deviceName,
            startDate = info?.let { PlaybackTrack(it.startTime.millis, TimeUnit.MILLISECONDS) },
            progress = PlaybackTrack(position, TimeUnit.MILLISECONDS),
            live = live,
            startOver = info?.canStartOver == true,
            duration = PlaybackTrack(duration, TimeUnit.MILLISECONDS),
        )
    }

    /**
     * Wraps a millisecond timestamp as a PlaybackTrack.
     */
    fun timestampOf(timestamp: Long): PlaybackTrack = PlaybackTrack(timestamp, TimeUnit.MILLISECONDS)

    /**
     * Maps the Cast list's DANISH_FS and DANISH_FT keys to the default list's keys of the same
     * names; any other id is returned unchanged.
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
         * Returns the session manager's current cast session, or null when there is no shared
         * instance or session.
         */
        fun getCurrentCastSession(): CastSession? {
            CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.let {
                return it
            }
            return null
        }
    }

}
