/*
 * Creates an RxJava SingleMap from a name string.
 */
package unnamed

interface SingleFactory {
    fun create(name: String): io.reactivex.internal.operators.single.SingleMap<*, *>
}
