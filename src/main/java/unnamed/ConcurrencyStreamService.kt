package unnamed

import io.reactivex.internal.operators.observable.ObservableInterval
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ConcurrencyStreamService(
        private val concurrencyService: ConcurrencyService,
        private val concurrencySocketEventSubject: PublishSubject<TunitySocketEvent>,
        private val heartbeatPolicy: StreamHeartbeatPolicy?
) : StreamService {

    private val timeoutSeconds = 30L

    private val stateSubject: StateHolder<StreamState>

    init {
        // Seeds the state holder with the idle state.
        val initialState = StreamState.Idle
        val holder = StateHolder<StreamState>()
        val valueRef = holder.value
        // The null check happens before lazySet, so a missing initial state fails at construction
        // rather than leaving the holder empty.
        ObjectChecks.requireNonNull("defaultValue is null", initialState)
        valueRef.lazySet(initialState)
        stateSubject = holder
    }

    override fun pollStream(
            assetId: String,
            streamType: String,
            profileId: Int,
            deviceId: String,
            platform: String,
            application: String
    ): DoOnEachObservable<*> {
        val unit = TimeUnit.SECONDS
        val scheduler = SchedulerHolder.defaultScheduler
        // Unit and scheduler are checked before the interval is built, so a missing scheduler
        // fails here and never reaches the subscription.
        ObjectChecks.requireNonNull("unit is null", unit)
        ObjectChecks.requireNonNull("scheduler is null", scheduler)
        val period = timeoutSeconds
        // Ticks every timeoutSeconds seconds.
        val ticks = ObservableInterval(max(0L, period), max(0L, period), unit, scheduler)
        val tickMapped = MapObservable(ticks, FunctionWrapper(7, ServiceTickLambda(5, this)))
        val requested = MapObservable(
                tickMapped,
                MapperWrapper(6, HeartbeatRequest(this, assetId, profileId, streamType, deviceId, application))
        )
        val filtered = FilterObservable(requested, PredicateWrapper(9, EventFilterLambda(6)))
        val mapped = MapObservable(filtered, ResultMapperWrapper(4, ResultLambda(2)))
        // Only the per-item callback does work; the error and completion callbacks are empty.
        return DoOnEachObservable(
                mapped,
                ConsumerWrapper(9, ServiceStateLambda(7, this)),
                Callbacks.emptyConsumer,
                Callbacks.emptyAction
        )
    }

    /**
     * The keep-alive action runs first, and the completion step follows only after it finishes.
     */
    override fun keepAlive(): CompletableTask =
            ActionCompletable(KeepAliveAction(this))
                    .continueWith(ServiceCompletionLambda(1, this))

    override fun fetchStreamUrl(
            assetId: String,
            streamType: String,
            profileId: Int,
            deviceId: String,
            platform: String,
            application: String
    ): SingleFlatMap<*, *> {
        val source = CallableSingle(ServiceCallableLambda(1, this))
        val startRequest = StreamStartRequest(
                this,
                assetId,
                profileId,
                streamType,
                deviceId,
                platform,
                application
        )
        // The start request runs only after the callable single emits, and once per subscription.
        return SingleFlatMap(source, FlatMapWrapper(6, startRequest))
    }
}
