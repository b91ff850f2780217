/*
 * Saves playback bookmarks for the current asset in response to player events. track() stores the
 * playback info and the latest position and duration, and starts a coroutine job that calls
 * saveBookmark every 30 seconds. Stop, end, and a connection check with no known player type also
 * save at once. saveBookmark skips trailers, live TV and missing positions, compares the position
 * with the cached progress, and sends a new progress record through the repository's client on the
 * IO scheduler. Coroutine failures go to ErrorHandler, and the process lifecycle's onCreate
 * cancels the tracking job.
 */
package dk.torletro.tracking.bookmarks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dk.soltanex.progress.ProgressApiClient
import dk.soltanex.progress.ProgressCache
import dk.soltanex.progress.persistence.models.ContentProgressImpl
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import unnamed.BaseEvent
import unnamed.ConnectionStateProvider
import unnamed.ErrorLogger
import unnamed.EventListener
import unnamed.JobDelegate
import unnamed.LifecycleCallbacks
import unnamed.PlaybackTrack
import unnamed.PlayerEvent
import unnamed.PlayerType
import unnamed.ProgressFailureHandler
import unnamed.ProgressValueSetter

class BookmarkTracker(
    parentContext: CoroutineDispatcher,
    private val progressRepository: ProgressCache,
    private val connectionStateProvider: ConnectionStateProvider?
) : EventListener, CoroutineScope {
    companion object {
        /**
         * Supplies the ticks for trackingFlow; at 30 seconds per tick, Int.MAX_VALUE ticks keep
         * the flow running for the whole session.
         */
        private val offsetRange = 0..Int.MAX_VALUE
        private val trackingIntervalMillis = TimeUnit.SECONDS.toMillis(30)
    }
    private var playbackInfo: PlaybackInformation.Data? = null
    private var currentProgress: PlaybackTrack? = null
    private var durationProgress: PlaybackTrack? = null

    private val trackingJobDelegate = JobDelegate()
    private var trackingJob: Job? by trackingJobDelegate
    private val errorHandler = ErrorHandler()
    /**
     * Adds ErrorHandler to the dispatcher, so uncaught failures in launched coroutines are logged
     * instead of crashing. The launch in init is the first read of this value.
     */
    private val coroutineContextLazy = lazy {
        parentContext + errorHandler
    }

    init {
        // Runs on Main because lifecycle observers must be added on the main thread.
        this.launch(context = Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                object : LifecycleCallbacks {
                    override fun onCreate(owner: LifecycleOwner) {
                        trackingJob?.cancel()
                    }
                }
            )
        }
    }

    /**
     * The flow is cold, so each collection starts again at the first 30-second delay. The tick
     * values are ignored, and saveBookmark reads currentProgress at each tick rather than when the
     * flow was built.
     */
    private val trackingFlow = offsetRange.asFlow()
        .onEach { delay(trackingIntervalMillis) }
        .map { saveBookmark(currentProgress) }

    override val coroutineContext: CoroutineContext
        get() = coroutineContextLazy.value

    /**
     * Both PlaybackInfoSet and TrackingStarted call this, and each call launches a new collector
     * of trackingFlow.
     */
    fun startTrackingJob() {
        trackingJob = launch {
            trackingFlow.collect { }
        }
    }

    override fun track(event: BaseEvent) {
        when (event) {
            is PlayerEvent.PlaybackInfoSet -> {
                playbackInfo = event.playbackInfo
                startTrackingJob()
            }
            is PlayerEvent.TrackingStarted -> startTrackingJob()
            is PlayerEvent.ProgressUpdated -> {
                currentProgress = event.position
                durationProgress = event.duration
            }
            is PlayerEvent.ConnectionChecked -> {
                // A missing provider counts as Unknown, so the bookmark is saved immediately.
                val playerType =
                    connectionStateProvider?.currentPlayerType() ?: PlayerType.Unknown

                if (playerType is PlayerType.Unknown) {
                    saveBookmark(currentProgress)
                }
            }
            is PlayerEvent.PlaybackStopped -> {
                saveBookmark(currentProgress)
                trackingJob?.cancel()
            }
            is PlayerEvent.PlaybackEnded -> {
                saveBookmark(currentProgress)
                trackingJob?.cancel()
            }
        }
    }

    fun saveBookmark(track: PlaybackTrack?) {
        // Nothing can be saved before PlaybackInfoSet has stored the asset details.
        val data = playbackInfo ?: return
        val info = when (data) {
            is NativePlayerPlaybackInfo -> data.commonPlaybackInfo
            is ChromeCastPlayerPlaybackInfo -> data.commonPlaybackInfo
            else -> throw AssertionError("Unexpected playback info")
        }

        if (info.assetType == MediaType.TRAILER || info.assetType == MediaType.LIVE_TV || track == null) {
            return
        }

        val assetId = info.assetId
        val mediaType = info.assetType
        val offsetInSeconds = track.offsetInSeconds
        // A duration of zero or less becomes null, which sets the percentage to 0 and avoids
        // dividing by zero.
        val durationInSeconds = durationProgress?.offsetInSeconds?.takeIf { it > 0 }

        launch {
            val itemType = when (mediaType) {
                // Movies, episodes and rentals are sent as "movie"; every other saved type is sent
                // as "archive".
                MediaType.MOVIE, MediaType.EPISODE, MediaType.RENTAL -> "movie"
                else -> "archive"
            }
            val percentage = if (durationInSeconds != null) {
                // Integer division truncates: an offset of 1200 with a duration of 3000 gives 40.
                // An offset of 3300 would give 110, which is capped at 100.
                min(100, (offsetInSeconds * 100) / durationInSeconds)
            } else {
                0
            }
            val offset = offsetInSeconds
            val progressState = ProgressApiClient.ProgressState.NOT_IN_USE
            val progress = progressRepository.findProgress(assetId, null)

            // Check for no change
            if (progress != null && progress.offsetInSeconds == offset) {
               Single.just(false).subscribe()
            } else {
                // Only update max offset if its bigger
                val maxProgress = if (progress != null && (progress.maxOffsetInSeconds > offset)) {
                    progress.maxOffsetInSeconds
                } else {
                    offset
                }

                val timestamp = DateTime().millis.toString()
                val p = ContentProgressImpl(assetId, itemType, offset, maxProgress, null, percentage, timestamp)

                // The request runs on the IO scheduler. Success and failure are handed to the two
                // callbacks, and the empty error consumer keeps RxJava from treating the failure
                // as unhandled.
                progressRepository
                    .client
                    .updateState(progressRepository.currentId, listOf(p), progressState)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(ProgressFailureHandler(progressRepository, assetId, p))
                    .doOnError(ProgressValueSetter(progress, progressRepository, assetId))
                    .subscribe({ }, { })
            }
        }
    }

    /**
     * Acts as the CoroutineExceptionHandler element of coroutineContext and wraps each failure
     * with the tracker's name before logging it.
     */
    private class ErrorHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError(Exception("Failure in BookmarkTracker: ${exception.message}", exception))
        }
    }
}
