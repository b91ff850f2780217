/*
 * Declares a drawing layer whose position, transform, alpha, elevation, shadow colors, outline
 * clipping and compositing strategy are set through individual accessors. Its content is recorded
 * through recordContent and drawn onto an Android Canvas with draw. Bounds are read as Int edges
 * through getLeft, getTop, getRight and getBottom, alongside getWidth and getHeight.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import androidx.compose.ui.graphics.Path

interface RenderLayer {
    abstract fun setClipToOutline(clipToOutline: Boolean)

    abstract fun clipRect(left: Int, top: Int, right: Int, bottom: Int): Boolean

    abstract fun setPivotX(pivotX: Float)

    abstract fun setPivotY(pivotY: Float)

    abstract fun setAmbientShadowColor(color: Int)

    /**
     * Takes the platform android.graphics.Outline, not the Compose Outline type.
     */
    abstract fun setOutline(outline: Outline)

    abstract fun isClipToOutline(): Boolean

    abstract fun isInvalidated(): Boolean

    abstract fun getWidth(): Int

    abstract fun setSpotShadowColor(color: Int)

    abstract fun getHeight(): Int

    abstract fun hasOverlappingRendering(): Boolean

    abstract fun setVisible(visible: Boolean)

    abstract fun setLeft(left: Int)

    abstract fun setMatrix(matrix: Matrix)

    abstract fun getAlpha(): Float

    abstract fun getLeft(): Int

    abstract fun getTop(): Int

    abstract fun setAlpha(alpha: Float)

    abstract fun discard()

    abstract fun setElevation(elevation: Float)

    abstract fun setCameraDistance(distance: Float)

    abstract fun setTranslationX(translationX: Float)

    abstract fun setTranslationY(translationY: Float)

    abstract fun setRotationX(rotationX: Float)

    abstract fun setRotationY(rotationY: Float)

    abstract fun getElevation(): Float

    abstract fun setRotationZ(rotationZ: Float)

    abstract fun setScaleX(scaleX: Float)

    abstract fun release()

    abstract fun setTop(top: Int)

    abstract fun isValid(): Boolean

    abstract fun setCompositingStrategy(strategy: Int)

    abstract fun getRight(): Int

    /**
     * drawBlock receives a GraphicsCanvas to draw into; canvasHolder and clipPath are passed with
     * it.
     */
    abstract fun recordContent(canvasHolder: StoreHolder, clipPath: Path, drawBlock: (GraphicsCanvas) -> Unit)

    abstract fun draw(canvas: Canvas)

    abstract fun getBottom(): Int

    abstract fun setScaleY(scaleY: Float)
}
