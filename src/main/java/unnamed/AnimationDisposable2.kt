/*
 * Disposing only calls f on the wrapped animatable.
 */
package unnamed

import androidx.compose.animation.core.d

class AnimationDisposable2(private val animatable: d) : Disposable4 {
  override fun dispose() {
    animatable.f()
  }
}
