package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import dk.soltanex.asset.model.data.AssetType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastConfigInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType
import org.koin.core.component.KoinComponent

/**
 * Follows the Cast session for the player screen: [castState] gets a Changed event whenever a
 * session starts or ends, while started. With a connected session the player hands what it plays
 * to the cast device ([cast]) instead of playing it on the phone.
 */
class CastController(private val context: Context) : KoinComponent {
    val castState: LiveData<Event<CastManager.CastState>> = MutableLiveData()

    private var castContext: CastContext? = null

    /** The Cast framework's current session (its context is the process's), else the one it last handed to [sessionListener]. */
    val session: CastSession?
        get() = (castContext ?: sharedContext())?.sessionManager?.currentCastSession ?: startedSession

    val isEnabled: Boolean
        get() = session?.isConnected == true

    /** Whether a cast session is connected now (a session that is still reconnecting is not). */
    val isConnected: Boolean
        get() = session?.isConnected == true

    /** Where the Cast framework reports its sessions (a route chosen in the cast button's dialog). */
    val sessionListener = object : SessionManagerListener<CastSession> {
        private fun changed() {
            (castState as MutableLiveData).value = Event(CastManager.CastState.Changed)
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            startedSession = session
            changed()
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            startedSession = session
            changed()
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            if (startedSession === session) startedSession = null
            changed()
        }
        override fun onSessionStarting(session: CastSession) {}
        override fun onSessionStartFailed(session: CastSession, error: Int) {}
        override fun onSessionEnding(session: CastSession) {}
        override fun onSessionResuming(session: CastSession, sessionId: String) {}
        override fun onSessionResumeFailed(session: CastSession, error: Int) {}
        override fun onSessionSuspended(session: CastSession, reason: Int) {}
    }

    fun start() {
        // Without Cast support on the device there is no context and nothing to follow.
        castContext = sharedContext()
        castContext?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    private fun sharedContext() = runCatching { CastContext.getSharedInstance(context) }.getOrNull()

    /** The Cast framework's CastState now (CONNECTING = 3, CONNECTED = 4), NO_DEVICES_AVAILABLE without a cast context. */
    fun getState(): Int = (castContext ?: sharedContext())?.castState ?: com.google.android.gms.cast.framework.CastState.NO_DEVICES_AVAILABLE

    fun stop() {
        castContext?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }

    /**
     * Hands the stream the player found for [asset] to the connected cast session: the receiver
     * loads its URL with the item's metadata (for a channel its name and logo) and starts it at
     * [positionMs]. False without a connected session; the phone then plays the stream itself.
     */
    fun cast(asset: MediaAsset, streamUrl: String, isLive: Boolean, positionMs: Long, sessionId: String?): Boolean {
        if (session?.takeIf { it.isConnected }?.remoteMediaClient == null) return false
        // The item's title is read from the asset's details first, so the load follows.
        MainScope().launch { load(asset, streamUrl, isLive, positionMs, sessionId) }
        return true
    }

    private suspend fun load(asset: MediaAsset, streamUrl: String, isLive: Boolean, positionMs: Long, sessionId: String?) {
        val channel = (asset as? TorletroMediaAsset.LiveTv)?.let { live ->
            getKoin().getOrNull<UserInfoRepository>()?.getUserInfo()?.allowedChannels?.firstOrNull { it.id.toString() == live.assetId }
        }
        val (mediaType, playType, assetType) = when (asset) {
            is TorletroMediaAsset.LiveTv -> Triple(MediaType.LIVE_TV, ChromecastPlayType.LIVE, null)
            is TorletroMediaAsset.Movie -> Triple(MediaType.MOVIE, ChromecastPlayType.MOVIE, AssetType.SUBSCRIPTION_MOVIE_ASSET)
            is TorletroMediaAsset.Episode -> Triple(MediaType.EPISODE, ChromecastPlayType.TV_SHOW, AssetType.EPISODE_ASSET)
            is TorletroMediaAsset.Recorded -> Triple(MediaType.RECORDING, ChromecastPlayType.RECORDED, AssetType.RECORDING_PROGRAM_ASSET)
            else -> Triple(MediaType.ARCHIVE, ChromecastPlayType.ARCHIVE, AssetType.PROGRAM_ASSET)
        }
        val title = channel?.name ?: assetType?.let { type ->
            getKoin().getOrNull<AssetRepository>()?.getAsset(asset.assetId, type)?.getOrNull()?.title
        }
        val logo = channel?.logos?.largeSeApp.orEmpty()
        val playbackInfo = ChromeCastPlayerPlaybackInfo(
            CommonPlaybackInfo(
                streamUrl, mediaType, "", null, sessionId = sessionId, assetId = asset.assetId,
                assetName = title.orEmpty(), channelId = channel?.id ?: 0,
                channelName = channel?.name.orEmpty(), lastBookmark = positionMs / 1000,
            ),
            ChromeCastPlaybackInfo(
                streamUrl, logo, logo, if (isLive) -1L else 0L, channel?.name.orEmpty(), "",
                serviceName = mediaType, playType = playType,
                configInfo = ChromeCastConfigInfo("", "", "", "", "", ""),
            ),
        )
        // The cast player (the other core's ChromecastPlayer) loads it on the session's receiver.
        getKoin().get<ChromecastPlayer>().load(playbackInfo).subscribe({}, { AppLogger.d(it) })
    }

    companion object {
        /** The older screens' controller of the process's Cast session. */
        @JvmStatic
        fun get(context: Context) = CastController(context)


        /** A session is the process's, as in the framework's session manager, not one screen's. */
        @Volatile
        private var startedSession: CastSession? = null
    }
}

infix fun <T> LiveData<T>.addListener(observer: Observer<T>) = observeForever(observer)

infix fun <T> LiveData<T>.remListener(observer: Observer<T>) = removeObserver(observer)
