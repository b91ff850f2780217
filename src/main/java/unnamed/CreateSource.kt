/*
 * Supplies an ObservableCreate and takes an ActionIntents emitter via setEmitter.
 */
package unnamed

import io.reactivex.internal.operators.observable.ObservableCreate

interface CreateSource {
    fun getObservable(): ObservableCreate
    fun setEmitter(emitter: ActionIntents)
}
