/*
 * Pairs two hot streams with one release point. A subscriber gets only what is sent after it
 * attaches, and release completes both streams, which ends their subscribers and turns later sends
 * into no-ops. PlayerSession and UserAction sit beside it as plain holders.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * What [PlayerViewModel] follows of the player: the store's states (the device list of a start the
 * backend refused) and the session's events, the player events dispatched to it. Released with the
 * view model, it completes both.
 */
class PlayerStateHolder : Releasable {
    val store = Store()
    val session = Session()

    /**
     * Runs on the caller's thread; subscribers receive the event synchronously inside onNext.
     */
    fun dispatch(event: PlayerSessionEvent) = session.events.onNext(event)

    override fun release() {
        // After onComplete the subjects ignore further onNext, so a dispatch after release does
        // nothing.
        store.states.onComplete()
        session.events.onComplete()
    }

    class Store {
        val states: PublishSubject<DeviceListResponse> = PublishSubject.create()
    }

    class Session {
        val events: PublishSubject<PlayerSessionEvent> = PublishSubject.create()
    }
}

/** The backend's answer to a refused start: its message and the household's registered devices. */
data class DeviceListResponse(val message: String?, val devices: List<dk.soltanex.common.drm.PlayApiDevice>?)

/** A playback session's subscriptions and the two session values observed for it, which [PlayerViewModel] detaches when cleared. */
class PlayerSession(
    val sessionState: State,
    val primaryObserver: androidx.lifecycle.Observer<Any?>,
    val secondaryObserver: androidx.lifecycle.Observer<Any?>,
) {
    /**
     * Collects this session's Rx subscriptions so that they can be disposed of together.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    class State(val primaryData: androidx.lifecycle.LiveData<Any?>, val secondaryData: androidx.lifecycle.LiveData<Any?>)
}

/** The player controls' taps that are tracked. */
sealed class UserAction {
    object Rewind : UserAction()
    object TogglePlayback : UserAction()
    object Forward : UserAction()
}
