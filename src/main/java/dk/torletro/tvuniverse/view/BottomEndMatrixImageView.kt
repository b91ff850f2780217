/*
 * Image view that scales its drawable to cover the view, keeps its aspect ratio, and pins it to
 * the bottom-end corner. The image matrix is recomputed whenever the frame changes and after every
 * layout.
 */
package dk.torletro.tvuniverse.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class BottomEndMatrixImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Realigns before the new frame is applied, and onLayout realigns again once layout has run.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        alignToBottomEnd()
        return super.setFrame(l, t, r, b)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        alignToBottomEnd()
    }

    /**
     * Scales the drawable to cover the view and pins it to the bottom-end corner, cropping the top
     * or start. Does nothing while no drawable is set.
     */
    private fun alignToBottomEnd() {
        val imageMatrix = this.imageMatrix
        val viewWidth = width
        val viewHeight = height
        val drawable = drawable ?: return
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        var translateX: Float
        var translateY: Float
        var scaleFactor: Float

        // Comparing cross products avoids division. When the drawable is relatively wider than the
        // view, it is scaled to the view height and shifted so its end edge meets the view's.
        // Example: a 200x100 drawable in a 100x100 view scales by 1.0 and shifts by -100.
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            scaleFactor = viewHeight.toFloat() / drawableHeight.toFloat()
            translateX = viewWidth - drawableWidth * scaleFactor
            translateY = 0f
        } else {
            scaleFactor = viewWidth.toFloat() / drawableWidth.toFloat()
            // Render on lower part
            translateY = viewHeight - drawableHeight * scaleFactor
            translateX = 0f
        }
        imageMatrix.setScale(scaleFactor, scaleFactor)
        // Offsets are rounded to whole pixels and applied after the scale.
        imageMatrix.postTranslate(Math.round(translateX).toFloat(), Math.round(translateY).toFloat())
        this.imageMatrix = imageMatrix
    }
}
