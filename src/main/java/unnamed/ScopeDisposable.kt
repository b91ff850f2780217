/*
 * Disposing runs the callback first, then removes the observer from the registry's current
 * lifecycle.
 */
package unnamed

internal class ScopeDisposable(
    private val onDispose: () -> Unit,
    private val registry: LifecycleSource,
    private val observer: DisposableObserver
) : Disposable4 {

    override fun dispose() {
        onDispose()
        registry.getLifecycle().removeObserver(observer)
    }
}
