package unnamed

import com.tinder.scarlet.State
import dk.torletro.concurrency.api.events.v2.ResponseEventApiModel
import dk.torletro.concurrency.api.events.v2.StillPlayingEventApiModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * One signed-in user's stream-limit session over the websocket [concurrencyService] (made by
 * ConcurrentStreamsFactory): [fetchStreamUrl] asks the backend whether a stream may start (it
 * refuses one over the household's limit), [keepAlive] frees it and closes the connection, whose
 * lifecycle follows [concurrencySocketEventSubject].
 */
class ConcurrencyStreamService(
        @JvmField val concurrencyService: PlaybackApi,
        @JvmField val concurrencySocketEventSubject: PublishSubject<ConcurrencyEvent>,
        @JvmField val heartbeatPolicy: LogSink?
) : StreamService {

    @JvmField val timeoutSeconds = 30L

    @JvmField val stateSubject: BehaviorSubject<StreamState>

    /** Whether the websocket takes messages now: a stream starts once it does (AssetStreamSource). */
    @JvmField val connected: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        // Seeds the state holder with the idle state.
        val initialState = StreamState.Idle
        stateSubject = BehaviorSubject.createDefault(initialState)
        // Scarlet tells that the websocket opened before it takes messages, and that it closes
        // after it refuses them: its own state says when a start can go out.
        concurrencyService.observeState().subscribe { state -> connected.onNext(state is State.Connected) }
    }

    override fun pollStream(
            assetId: String,
            streamType: String,
            profileId: Int,
            deviceId: String,
            platform: String,
            application: String
    ): Observable<ResponseEventApiModel> {
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        val period = timeoutSeconds
        // Ticks every timeoutSeconds seconds; each tick tells the backend that the stream still plays.
        return Observable.interval(max(0L, period), max(0L, period), unit, scheduler)
                .map { StillPlayingEventApiModel(assetId = assetId, channelId = profileId, streamType = streamType, deviceId = deviceId, application = application) }
                .filter { concurrencyService.sendStillPlaying(it) }
                .flatMapSingle { concurrencyService.observeResponses().firstOrError() }
                .doOnNext { heartbeatPolicy?.log("ConcurrencyStreamService", "still playing: $it") }
    }

    /**
     * Frees the stream that this session started (the stop event), then closes the connection.
     */
    override fun keepAlive(): Completable =
            Completable.fromAction(StopPlaybackRunnable(this))
                    .andThen(Completable.fromAction {
                        stateSubject.onNext(StreamState.Idle)
                        concurrencySocketEventSubject.onNext(ConcurrencyEvent.CLOSE)
                    })

    override fun fetchStreamUrl(
            assetId: String,
            streamType: String,
            profileId: Int,
            deviceId: String,
            platform: String,
            application: String
    ): Single<ResponseEventApiModel> {
        // Opens the connection; the start request follows, once per subscription.
        val source = Single.fromCallable { concurrencySocketEventSubject.onNext(ConcurrencyEvent.OPEN) }
        val startRequest = AssetStreamSource(
                this,
                assetId,
                profileId,
                streamType,
                deviceId,
                platform,
                application
        )
        return source.flatMap(startRequest)
    }
}

/** A stream-limit session: start a stream ([fetchStreamUrl]), tell that it still plays, free it. */
interface StreamService {
    fun pollStream(assetId: String, streamType: String, profileId: Int, deviceId: String, platform: String, application: String): Observable<ResponseEventApiModel>

    fun keepAlive(): Completable

    fun fetchStreamUrl(assetId: String, streamType: String, profileId: Int, deviceId: String, platform: String, application: String): Single<ResponseEventApiModel>
}

/** What the session plays: nothing, or the stream that the backend let start (its stop names it again). */
sealed class StreamState {
    object Idle : StreamState()

    class Active(
            @JvmField val assetId: String,
            @JvmField val channelId: Int,
            @JvmField val streamType: String,
            @JvmField val deviceId: String,
            @JvmField val application: String,
    ) : StreamState()
}
