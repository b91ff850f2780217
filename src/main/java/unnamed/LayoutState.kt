/*
 * Mutable drawing state: nullable root bitmap, canvas recorder and drawing scope, plus size and
 * depth starting at zero and its own draw cache.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

class LayoutState {
    @JvmField
    var root: BitmapWrapper? = null

    @JvmField
    var canvasOwner: CanvasRecorder? = null

    @JvmField
    var drawScope: DrawingScope? = null

    @JvmField
    var size: Long

    @JvmField
    var depth: Int = 0

    @JvmField
    val cache: DrawCacheScope

    init {
        val paint = LayoutDirection.Ltr
        this.size = 0L
        this.cache = DrawCacheScope()
    }
}
