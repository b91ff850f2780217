package unnamed

import com.google.gson.Gson
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleTimeout
import java.util.concurrent.TimeUnit

class CastStateTracker(val sessionManager: CastContext) : UiState {
    val statusSubject = MutableLiveData<Event<UiState.Status>>()
    override val status: MutableLiveData<Event<UiState.Status>>
        get() = statusSubject

    override val isEnabled: Boolean
        get() = when (sessionManager.getCastState()) {
            // Cast states not listed here count as not enabled.
            1, 2 -> false
            3, 4 -> true
            else -> false
        }

    var isPlaybackStarted: Boolean = false

    val sessionListener = SessionStateListener({
        setState(UiState.Status.Idle)
    }, {
        setState(UiState.Status.Idle)
        isPlaybackStarted = false
    },
        {
             // Reports Casting only if playback had already started, and Idle otherwise.
             setState(if (isPlaybackStarted) UiState.Status.Casting else UiState.Status.Idle)
        }, {
            // Other cast states leave the status as it is.
            when (it.getCastState()) {
                0, 1 -> setState(UiState.Status.Idle)
                2 -> setState(UiState.Status.Casting)
                3 -> setState(UiState.Status.Casting)
            }
        })

    val mediaLoader = MediaStatusWatcher(sessionManager) {
        setState(UiState.Status.Casting)
    }

    val retryTimer = MediaQueueCallback {
        if (isCastingMedia()) {
            loadMediaInfo()
        }
    }

    val mediaInfoFetcher = SessionProgressWatcher(sessionManager, {
        retryTimer.start()
    })

    val disposables = PlaybackSink()

    override fun release() {
        // The listener is removed first so no callback can start a new load while subscriptions
        // are disposed.
        sessionManager.removeListener(sessionListener)
        disposables.dispose()
    }

    override fun start() {
        sessionManager.addListener(sessionListener)
        // If casting is already under way at start, the Casting status is set at once instead of
        // waiting for a callback.
        if (sessionManager.getCastState() == 4) {
            statusSubject.k(Event(UiState.Status.Casting))
            loadMediaInfo()
        }
    }

    fun loadMediaInfo() {
        val callable = MediaInfoCallable(this)
        val subscribed = CallableSingle(callable)
            .observeOn(AppSchedulers.main())
            .subscribeOn(AppSchedulers.main())
        val unit = TimeUnit.SECONDS
        val scheduler = SchedulerHolder.computation
        // These checks come before SingleTimeout is built, so a null unit or scheduler fails early
        // with a clear message.
        Checks.requireNonNull("unit is null", unit)
        Checks.requireNonNull("scheduler is null", scheduler)
        val timeout = SingleTimeout(subscribed, unit, scheduler)
        val observer = ConsumerSingleObserver(
            ResultConsumer(0, MediaInfoResultHandler(0, this)),
            ErrorConsumer(1, MediaInfoErrorHandler(0, this))
        )
        timeout.subscribe(observer)
        // Kept so that release() disposes any load still pending.
        disposables.add(observer)
    }

    override fun isCastingMedia(): Boolean {
        with(sessionManager.getSessionTracker().getCurrentSession()) {
            val customData = this?.getRemoteMediaClient()?.getMediaInfo()?.r
            // Custom media data alone is not enough: playback must also be marked as started.
            return customData != null && isPlaybackStarted
        }
    }

    fun setState(state: UiState.Status) {
        // The state is changed only when it differs, so repeated states post no duplicate events.
        if (state != statusSubject.d()?.content) {
            // Every real change clears the started flag. Set isPlaybackStarted only after calling
            // setState.
            isPlaybackStarted = false
            statusSubject.i(Event(state))
        }
    }

    fun getChromecastData(): ChromecastData? {
        return with(sessionManager.getSessionTracker().getCurrentSession()) {
            with(this?.getRemoteMediaClient()) {
                return@with if (this != null &&
                    (isPlaying() || isPaused() || isBuffering())
                ) {
                    val gson = Gson()
                    // With no custom data the JSON is null, and Gson then returns null.
                    val json = getMediaInfo()?.r?.toString()
                    gson.fromJson(json, ChromecastData::class.java)
                } else {
                    null
                }
            }
        }
    }
}
