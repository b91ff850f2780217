/*
 * Adapts an animation to Disposable4, so that dispose calls f on it.
 */
package unnamed

class AnimationDisposable(val animation: androidx.compose.animation.core.d) : Disposable4 {
    override fun dispose() {
        animation.f()
    }
}
