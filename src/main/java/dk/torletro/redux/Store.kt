/*
 * Keeps a reducer-driven state: each action pushed to actions is folded by the reducer, starting
 * from initial, repeated states are dropped, and every new state goes to state.
 */
package dk.torletro.redux

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import unnamed.Action
import unnamed.Reducer
import unnamed.State
import unnamed.StateHolder

abstract class Store<S : State, A : Action>(reducer: Reducer<S, A>, initial: S) {

    val disposables = CompositeDisposable()

    val actions = PublishSubject.create<A>()

    val state = StateHolder<S>()

    init {
        // Fold every dispatched action into the current state and publish each new state
        val disposable = actions.scan(initial, reducer::reduce)
            .distinctUntilChanged()
            .subscribe({ state.onNext(it) }, { state.onError(it) })

        // Disposing disposables ends the scan subscription, after which state gets no further
        // updates.
        disposables.add(disposable)
    }
}
