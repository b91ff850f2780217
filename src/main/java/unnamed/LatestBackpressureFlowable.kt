package unnamed

import io.reactivex.Scheduler

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest

class LatestBackpressureFlowable(
    val upstream: FlowableOnBackpressureLatest<PlaybackEvents.Event>,
    scheduler: Scheduler
) :
    PlaybackEvents,
    EventSource<PlaybackEvents.Event> {
    /**
     * Hands the subscriber straight to the wrapped upstream; the scheduler argument is never
     * stored or used here.
     */
    override fun subscribe(subscriber: TypedBase<in PlaybackEvents.Event>) {
        upstream.c(subscriber)
    }
}
