/*
 * Binds the guide store and event handler to BaseController, supplying RxJava's single-thread
 * scheduler alongside the given observe scheduler.
 */
package unnamed

import io.reactivex.schedulers.Schedulers

class TvGuideController(val store: TvGuideServices,
                        eventHandler: PlayerEventHandler,
                        observeScheduler: ObserveScheduler):
        BaseController<TvGuideState, PlayerControlsState, TvGuideAction>(store, eventHandler, Schedulers.single(), observeScheduler)
