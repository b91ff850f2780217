/*
 * Observer that is never retainable and disposes its wrapped Disposable on any reported error,
 * including a null throwable.
 */
package unnamed

internal class DisposingObserver(
    private val disposable: Disposable
) : Observer() {

    override val isRetainable: Boolean
        get() = false

    override fun onError(throwable: Throwable?) {
        disposable.dispose()
    }
}
