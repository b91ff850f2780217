package unnamed

import io.reactivex.subjects.BehaviorSubject

/** A store's state: the last one published, which each new observer gets first. */
class StateHolder<S : Any> {

    private val states = BehaviorSubject.create<S>()

    fun onNext(state: S) = states.onNext(state)

    fun onError(error: Throwable) = states.onError(error)

    companion object {
        /**
         * One shared empty snapshot; Nothing lets it stand for any state type.
         */
        val EMPTY = StateSnapshot<Nothing>(emptyList())
    }
}
