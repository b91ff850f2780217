/*
 * Media route button that opens Cast route dialogs and takes its remote indicator icon from styled
 * attributes. Each constructor installs the Cast dialog factory and then calls applyStyle. The
 * one- and two-argument forms use mediaRouteButtonStyle as the default style attribute. Disabling
 * the button makes it invisible but keeps its layout space.
 */
package dk.soltanex.chromecast

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import unnamed.AppLogger
import unnamed.CastMediaRouteDialogFactory
import androidx.core.content.res.ResourcesCompat
import yiuo.mobile.tv.R

class SoltanexMediaRouteButton : MediaRouteButton {
    constructor(context: Context) : super(context) {
        dialogFactory = CastMediaRouteDialogFactory()
        applyStyle(context, null, R.attr.mediaRouteButtonStyle)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        dialogFactory = CastMediaRouteDialogFactory()
        applyStyle(context, attrs, R.attr.mediaRouteButtonStyle)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        dialogFactory = CastMediaRouteDialogFactory()
        applyStyle(context, attrs, defStyleAttr)
    }

    /**
     * Reads the first attribute of the MediaRouteButton styleable, with 0 as the fallback id, and
     * sets it as the indicator drawable. A missing resource, including id 0, throws
     * NotFoundException; this is logged, and the button keeps its current indicator.
     */
    fun applyStyle(context: Context, attrs: AttributeSet?, defStyle: Int) {
        var resourceId: Int
        var drawable: Drawable?
        dialogFactory = CastMediaRouteDialogFactory()
        val a: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MediaRouteButton, defStyle, 0
        )
        resourceId = a.getResourceId(0, 0)
        // The id is copied into an int before recycle releases the typed array.
        a.recycle()
        try {
            drawable = ResourcesCompat.getDrawable(resources, resourceId, context.theme)
            setRemoteIndicatorDrawable(drawable)
            return
        } catch (e: Resources.NotFoundException) {
            AppLogger.d(Resources.NotFoundException("Chromecast cannot setStateDrawable"))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // INVISIBLE rather than GONE, so neighbouring views do not shift when enablement changes.
        visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }
}
