/*
 * Forwards every render call unchanged to its own ContentRendererDelegate, passing zero to the
 * base constructor.
 */
package unnamed

import androidx.compose.runtime.n

class ContentRenderer3() : ContentRendererBase(0) {
    val delegate = ContentRendererDelegate()

    fun render(key: ContentKey<*>?, composition: n, renderable: Renderable, state: RenderState) {
        delegate.render(key, composition, renderable, state)
    }
}
