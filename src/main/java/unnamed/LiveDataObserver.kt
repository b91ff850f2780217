/*
 * Observer that forwards each LiveData change to an ObserverFunction and takes its equality and
 * hash code from that function.
 */
package unnamed

import androidx.lifecycle.Observer

internal class LiveDataObserver<X, Y>(private val observerFunction: ObserverFunction<X, Y>) : Observer<X>, ObserverWrapper<X> {
    override val function: Function<*> get() = observerFunction

    override fun onChanged(x: X?) {
        observerFunction.invoke(x)
    }

    /**
     * Any Observer that is also an ObserverWrapper counts as equal when its function equals this
     * one, so two wrappers around one function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is ObserverWrapper<*>) {
            observerFunction == other.function
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return observerFunction.hashCode()
    }
}
