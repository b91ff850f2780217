/*
 * Tracks a Cast session and publishes Idle or Casting as one-shot events in LiveData. start
 * registers one listener for session and cast-state changes and, if already connected, loads media
 * data; release unregisters it and disposes pending loads. Media data is the current session's
 * custom data parsed from JSON. isPlaybackStarted is set after a successful load, but any status
 * change through setState clears it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.gson.Gson
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CastStateTracker(val sessionManager: CastContext) : UiState, ChromecastDataSource {
    val statusSubject = MutableLiveData<Event<UiState.Status>>()
    override val status: MutableLiveData<Event<UiState.Status>>
        get() = statusSubject

    /**
     * Only CONNECTING and CONNECTED count as enabled; every other cast state gives false.
     */
    override val isEnabled: Boolean
        get() = when (sessionManager.castState) {
            CastState.NO_DEVICES_AVAILABLE, CastState.NOT_CONNECTED -> false
            CastState.CONNECTING, CastState.CONNECTED -> true
            else -> false
        }

    var isPlaybackStarted: Boolean = false

    /**
     * The first two callbacks go to Idle, the second also clearing isPlaybackStarted; the third
     * keeps Casting only after a successful media load.
     */
    val sessionListener = SessionStateListener({
        setState(UiState.Status.Idle)
    }, {
        setState(UiState.Status.Idle)
        isPlaybackStarted = false
    },
        {
             setState(if (isPlaybackStarted) UiState.Status.Casting else UiState.Status.Idle)
        }, {
            // The framework's CastState: no devices or not connected is idle, connecting
            // or connected casting; other values leave the status as it is.
            when (it) {
                CastState.NO_DEVICES_AVAILABLE, CastState.NOT_CONNECTED -> setState(UiState.Status.Idle)
                CastState.CONNECTING -> setState(UiState.Status.Casting)
                CastState.CONNECTED -> setState(UiState.Status.Casting)
            }
        })

    val mediaLoader = MediaStatusWatcher(sessionManager) {
        setState(UiState.Status.Casting)
    }

    /**
     * Reloads media data only while isCastingMedia holds, which needs receiver custom data and an
     * earlier successful load.
     */
    val retryTimer = MediaQueueCallback {
        if (isCastingMedia()) {
            loadMediaInfo()
        }
    }

    val disposables = CompositeDisposable()

    override fun release() {
        sessionManager.sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
        sessionManager.removeCastStateListener(sessionListener)
        disposables.dispose()
    }

    override fun start() {
        sessionManager.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        sessionManager.addCastStateListener(sessionListener)
        // Casting is set directly here rather than through setState, so isPlaybackStarted is not
        // cleared before the load.
        if (sessionManager.castState == CastState.CONNECTED) {
            statusSubject.value = Event(UiState.Status.Casting)
            loadMediaInfo()
        }
    }

    fun loadMediaInfo() {
        val subscribed = Single.fromCallable { getChromecastData() ?: throw NoSuchElementException("No media on the receiver") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        // If no result arrives within 10 seconds, the load fails with a timeout error, which is
        // only logged.
        val timeout = subscribed.timeout(10L, unit, scheduler)
        // The receiver's item plays: the status is Casting, and playback counts as started after it.
        val observer = timeout.subscribe({
            // setState must run first: it clears isPlaybackStarted whenever the status changes, so
            // setting the flag afterwards leaves it true.
            setState(UiState.Status.Casting)
            isPlaybackStarted = true
        }, { AppLogger.d(it) })
        disposables.add(observer)
    }

    override fun isCastingMedia(): Boolean {
        with(sessionManager.sessionManager.currentCastSession) {
            val customData = this?.remoteMediaClient?.mediaInfo?.customData
            return customData != null && isPlaybackStarted
        }
    }

    fun setState(state: UiState.Status) {
        // A repeated status is dropped; a real change clears isPlaybackStarted and posts a new
        // Event for later delivery on the main thread.
        if (state != statusSubject.value?.value) {
            isPlaybackStarted = false
            statusSubject.postValue(Event(state))
        }
    }

    override fun currentData(): ChromecastData? = getChromecastData()

    fun getChromecastData(): ChromecastData? {
        return with(sessionManager.sessionManager.currentCastSession) {
            with(this?.remoteMediaClient) {
                // Custom data is parsed only while the client is playing, paused or buffering;
                // otherwise, or with no session or client, the result is null.
                return@with if (this != null &&
                    (isPlaying || isPaused || isBuffering)
                ) {
                    val gson = Gson()
                    val json = mediaInfo?.customData?.toString()
                    gson.fromJson(json, ChromecastData::class.java)
                } else {
                    null
                }
            }
        }
    }
}
