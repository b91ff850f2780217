/*
 * Feeds action streams from source into the store: construction subscribes initialActions, and
 * each dispatch subscribes actionsFor(event). Each stream subscribes on one scheduler and is
 * observed on the other. Actions go to store.dispatch and errors to ErrorConsumer, and every
 * observer joins disposables.
 */
package unnamed

import dk.torletro.redux.Store

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver

abstract class StoreSubscriber<E, S : PlayerState, A : StoreAction>(
  val source: SerialEncoder, val store: Store<S, A>,
  val subscribeOnScheduler: WorkScheduler, val observeScheduler: WorkScheduler
) {

  val disposables = CompositeDisposable()

  /**
   * Runs in the base constructor, before subclass initializers, so source cannot rely on subclass
   * state.
   */
  init {
    subscribeTo(source.initialActions())
  }

  fun dispatch(event: E) = subscribeTo(source.actionsFor(event))

  fun subscribeTo(action: Observable<A>) {
    val observed = action
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeScheduler)
    val onNext = FunctionConsumer(1) { next: A -> store.dispatch(next) }
    SubscriptionCallback(0)
    val onError = ErrorConsumer()
    val onComplete = ObserverDefaults.emptyAction
    val observer = LambdaObserver<A>(onNext, onError, onComplete)
    observed.subscribe(observer)
    disposables.add(observer)
  }

}
