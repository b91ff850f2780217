/*
 * Holds the live controls' state and publishes it: reduce swaps in the reduced state and then
 * emits its controls view, and the BehaviorSubject hands the latest view to each new subscriber.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The live controls' state: reduced by each action, published as what the controls show. */
class TvGuideServices {
    private var current = TvGuideState()
    private val subject = BehaviorSubject.createDefault(current.toControlsState())
    /**
     * hide exposes the stream without letting subscribers push values into it.
     */
    val state: Observable<PlayerControlsState> = subject.hide()

    fun reduce(action: TvGuideAction) {
        current = current.reduce(action)
        subject.onNext(current.toControlsState())
    }
}

/** The actions dispatched to the live controls' store. */
class PlayerEventHandler {
    /**
     * toSerialized lets several threads emit actions without breaking the subject's ordering
     * rules.
     */
    val actions: io.reactivex.subjects.Subject<TvGuideAction> = io.reactivex.subjects.PublishSubject.create<TvGuideAction>().toSerialized()
}

/** The scheduler that the store's state is published on. */
class ObserveScheduler(val scheduler: io.reactivex.Scheduler)
