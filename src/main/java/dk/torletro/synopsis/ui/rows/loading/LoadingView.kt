/*
 * Wraps one ProgressBar that is sized to its content and centered inside a FrameLayout. The
 * attribute set and default style given to the constructors go to the ProgressBar, while the
 * container itself is built from the context alone.
 */
package dk.torletro.synopsis.ui.rows.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.updateLayoutParams
import unnamed.TouchInterceptor
import unnamed.addChild
import yiuo.mobile.tv.R

/**
 * The [LoadingView] is just a view that displays progress at the center of the parent view.
 */
class LoadingView : FrameLayout, TouchInterceptor {

    /**
     * Returns false for every point.
     */
    override fun shouldIntercept(x: Int, y: Int): Boolean {
        return false
    }

    constructor(context: Context) : this(context, null, R.attr.loadingStyle)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context) {
        ProgressBar(context, attributeSet, defStyleAttr).apply {
            addChild(this, parent = this@LoadingView)
            // Runs after addChild because updateLayoutParams edits the params the child already
            // holds.
            updateLayoutParams<LayoutParams> {
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }
    }
}
