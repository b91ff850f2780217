/*
 * Feeds dispatched actions through the event handler's stream to services.reduce on the reduce
 * scheduler.
 */
package unnamed

import io.reactivex.Scheduler

/**
 * A store: each dispatched action reaches [eventHandler]'s stream and is reduced in [services], one at a
 * time on [reduceScheduler]; S is the state, U what the controls show of it, A the actions.
 */
abstract class BaseController<S, U, A : TvGuideAction>(
    services: TvGuideServices,
    val eventHandler: PlayerEventHandler,
    reduceScheduler: Scheduler,
    observeScheduler: ObserveScheduler,
) {
    /**
     * Subscribes once, at construction; each action is reduced on the reduce scheduler, not on the
     * thread that dispatched it.
     */
    private val reduction = eventHandler.actions.observeOn(reduceScheduler).subscribe(services::reduce)

    fun dispatch(action: A) {
        eventHandler.actions.onNext(action)
    }
}
