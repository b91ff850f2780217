/*
 * Text view that, once setScaleTextToFit is called, shrinks its text width and its vertical scale
 * in steps after each draw, until the lines fit or the scale reaches 0.7.
 */
package dk.torletro.tvuniverse.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ShrinkableTextView : AppCompatTextView {

    private var currentScale = 1.0f
    private var minScale = 1.0f
    private var shrinking = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setScaleTextToFit() {
        minScale = 0.7f
        shrinking = true
        setMaxLines(100)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shrinking) shrinkText()
    }

    /**
     * Each pass lowers both scales by 0.05 and recurses while lines still overflow and the scale
     * is above minScale. Reaching the floor turns shrinking off, so later draws skip this.
     */
    private fun shrinkText() {
        if (lineCount > maxLines) {
            if (currentScale > minScale) {
                currentScale -= 0.05f
                textScaleX = currentScale
                scaleY = currentScale
                shrinkText()
            } else {
                shrinking = false
            }
        }
        if (!shrinking) {
            maxLines = maxLines
        }
    }
}
