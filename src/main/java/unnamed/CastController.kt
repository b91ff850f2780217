package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import dk.soltanex.asset.model.data.AssetType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.common.drm.DrmClientRepository
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.progress.ProgressCache
import dk.soltanex.streamurl.model.ScrubbingRule
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastConfigInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayerchromecast.data.ChromecastStartOverRepo
import kotlinx.coroutines.rx3.awaitFirst
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.tracking.bookmarks.BookmarkTracker
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent

/**
 * Follows the Cast session for the player screen through [CastStateTracker]:
 * [castState] gets a Changed event whenever the tracker's status (idle or casting) changes, while
 * started. With a connected session the player hands what it plays to the cast device ([cast])
 * instead of playing it on the phone.
 */
class CastController(private val context: Context) : KoinComponent {
    val castState: LiveData<Event<CastManager.CastState>> = MutableLiveData()

    /** The tracker of the process's Cast context; none without Cast support on the device. */
    private val tracker: CastStateTracker? by lazy { sharedContext()?.let { CastStateTracker(it) } }

    private val statusObserver = Observer<Event<UiState.Status>> {
        (castState as MutableLiveData).value = Event(CastManager.CastState.Changed)
        // The cast ended: its last position is stored as the user's progress.
        if (it.value == UiState.Status.Idle) positions?.let { watched ->
            watched.dispose()
            positions = null
            getKoin().getOrNull<BookmarkTracker>()?.track(PlayerEvent.PlaybackStopped)
        }
    }

    /** The cast item's positions going to the user's progress (BookmarkTracker), while it is cast from here. */
    private var positions: Disposable? = null

    /** The Cast framework's current session (its context is the process's). */
    val session: CastSession?
        get() = sharedContext()?.sessionManager?.currentCastSession

    /** Whether the Cast framework connects or has connected a session (CastStateTracker). */
    val isEnabled: Boolean
        get() = tracker?.isEnabled == true

    /** Whether a cast session is connected now (a session that is still reconnecting is not). */
    val isConnected: Boolean
        get() = session?.isConnected == true

    fun start() {
        tracker?.status?.observeForever(statusObserver)
        tracker?.start()
    }

    /** The Cast framework's session manager (the older synopsis follows its cast sessions); none without a cast context. */
    fun getSessionManager(): com.google.android.gms.cast.framework.SessionManager? = sharedContext()?.sessionManager

    /** Tells [listener] of the Cast framework's state changes (CastState). */
    fun addStateListener(listener: com.google.android.gms.cast.framework.CastStateListener) {
        sharedContext()?.addCastStateListener(listener)
    }

    /** Stops telling [listener] of the Cast framework's state changes. */
    fun removeStateListener(listener: com.google.android.gms.cast.framework.CastStateListener) {
        sharedContext()?.removeCastStateListener(listener)
    }

    private fun sharedContext() = runCatching { CastContext.getSharedInstance(context) }.getOrNull()

    /** The Cast framework's CastState now (CONNECTING = 3, CONNECTED = 4), NO_DEVICES_AVAILABLE without a cast context. */
    fun getState(): Int = sharedContext()?.castState ?: com.google.android.gms.cast.framework.CastState.NO_DEVICES_AVAILABLE

    fun stop() {
        tracker?.status?.removeObserver(statusObserver)
        tracker?.release()
    }

    /**
     * Hands the stream the player found for [asset] to the connected cast session: the receiver
     * loads its URL with the item's metadata (for a channel its name and logo) and starts it at
     * [positionMs]. False without a connected session; the phone then plays the stream itself.
     */
    fun cast(asset: MediaAsset, streamUrl: String, isLive: Boolean, positionMs: Long, sessionId: String?): Boolean {
        if (session?.takeIf { it.isConnected }?.remoteMediaClient == null) return false
        // The item's title is read from the asset's details first, so the load follows.
        MainScope().launch { runCatching { load(asset, streamUrl, isLive, positionMs, sessionId) }.onFailure { AppLogger.d(it) } }
        return true
    }

    private suspend fun load(asset: MediaAsset, streamUrl: String, isLive: Boolean, positionMs: Long, sessionId: String?) {
        val assets = getKoin().get<AssetRepository>()
        val progress = getKoin().get<ProgressCache>()
        val stream = StreamUrl(asset.assetId, streamUrl, "", sessionId = sessionId.orEmpty(), scrubbingRule = ScrubbingRule.FULL)
        // The Chromecast mappers build the item; a channel's is its programme now, or the
        // programme that the cast device started over (ChromecastStartOverRepo).
        val playbackInfo = when (asset) {
            is TorletroMediaAsset.LiveTv -> PlaybackInfoMapper(config, progress, !isLive).map(
                ChromecastStartOverRepo(assets, tracker ?: return).fetchSynopsisContent(asset.assetId).awaitFirst() to stream,
            )
            is TorletroMediaAsset.Movie -> MoviePlaybackInfoMapper(config, progress, positionMs > 0)
                .map(assets.getAsset(asset.assetId, AssetType.SUBSCRIPTION_MOVIE_ASSET).getOrThrow() to stream)
            is TorletroMediaAsset.Episode -> ChromeCastPlaybackInfoFactory(config, progress, positionMs > 0)
                .map(assets.getAsset(asset.assetId, AssetType.EPISODE_ASSET).getOrThrow() as Asset.Episode to stream)
            is EitherMediaAsset.StreamMediaAsset -> ChromecastPlaybackInfoMapper(config, getKoin().get<DrmClientRepository>())
                .map(TrailerInfo(asset.title, null, stream))
            else -> {
                val type = if (asset is TorletroMediaAsset.Recorded) AssetType.RECORDING_PROGRAM_ASSET else AssetType.PROGRAM_ASSET
                ChromeCastInfoMapper(config, progress, positionMs > 0).map(assets.getAsset(asset.assetId, type).getOrThrow() as Asset.ProgramAsset to stream)
            }
        }
        // The cast player (the other core's ChromecastPlayer) loads it on the session's receiver.
        val player = getKoin().get<ChromecastPlayer>()
        player.load(playbackInfo).subscribe({ trackProgress(player, playbackInfo) }, { AppLogger.d(it) })
    }

    /** The positions that the cast player publishes (ChromecastPositionListener) are the item's progress, as the phone's are. */
    private fun trackProgress(player: ChromecastPlayer, playbackInfo: PlaybackInformation.Data) {
        val bookmarks = getKoin().getOrNull<BookmarkTracker>() ?: return
        bookmarks.track(PlayerEvent.PlaybackInfoSet(playbackInfo))
        positions?.dispose()
        positions = player.stateSubject.subscribe { state ->
            if (state is PlaybackState.Info) bookmarks.track(PlayerEvent.ProgressUpdated(state.progress, state.duration))
        }
        // Followed until the cast ends, also when the player screen that cast it is gone.
        tracker?.takeUnless { it.status.hasObservers() }?.let { start() }
    }

    /** The receiver's config: the app's version and the user; the keys of the receiver's services are the receiver's own. */
    private val config = object : ChromecastConfigSource {
        override val chromeCastConfigInfo: ChromeCastConfigInfo
            get() = ChromeCastConfigInfo("", "", getKoin().getOrNull<UserInfoRepository>()?.getUserId().orEmpty(), "", "", ScrubbingRule.FULL.rule)
    }

    companion object {
        /** The older screens' controller of the process's Cast session. */
        @JvmStatic
        fun get(context: Context) = CastController(context)

    }
}

infix fun <T> LiveData<T>.addListener(observer: Observer<T>) = observeForever(observer)

infix fun <T> LiveData<T>.remListener(observer: Observer<T>) = removeObserver(observer)
