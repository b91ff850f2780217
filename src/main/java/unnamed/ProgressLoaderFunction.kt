/*
 * Wraps a plain lambda as an RxJava Function, returning whatever the lambda returns for each
 * value.
 */
package unnamed

import io.reactivex.functions.Function

/** The progress loader as an Rx function. */
class ProgressLoaderFunction<T : Any, R>(
    private val kind: Int,
    private val loader: (T) -> R
) : Function<T, R> {
    override fun apply(progress: T): R = loader(progress)
}
