/*
 * Builds a framed row holding one text label with an optional leading icon, all read from a theme
 * style. The constructor resolves the label text, icon size, tint and icon resource, and the inner
 * label view applies that size and tint whenever a compound drawable is set. setCompoundDrawables
 * reads iconSize and iconTint from the outer instance, so both are assigned before the label view
 * is created and given its icon.
 */
package dk.torletro.synopsis.ui.dialog.more.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import dk.torletro.ui.utils.onLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.ThemeResolver
import unnamed.ThemeStyleables
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class ActionRowView(context: Context, defStyleAttr: Int) : FrameLayout(context) {
    val iconSize: Int
    val iconTint: Int

    init {
        // Both attribute reads use defStyleAttr as the default style; missing values fall back to
        // an empty label, a 10 px icon and blue.
        val a = context.theme.obtainStyledAttributes(null, ThemeStyleables.actionRowAttrs, defStyleAttr, 0)
        val label: String = a.getString(6) ?: ""
        iconSize = a.getDimension(2, 10F).toInt()
        iconTint = a.getColor(4, Color.BLUE)
        a.recycle()

        val iconAttributes = context.theme.obtainStyledAttributes(null, ThemeStyleables.actionRowIconAttrs, defStyleAttr, 0)
        // A resource id of 0 means no icon, and the label then gets no drawable.
        val icon: Int = iconAttributes.getResourceId(3, 0)
        iconAttributes.recycle()

        foreground = ThemeResolver.resolveBackground(context)

        val labelView = ActionLabelView(context)
        ViewUtils.addTo(labelView, this)

        labelView.text = label
        labelView.setCompoundDrawables(if (icon != 0) ContextCompat.getDrawable(context, icon) else null, null, null, null)

        // The label wraps its width and sits at the start edge, while the row's foreground covers
        // the whole frame.
        labelView.onLayoutParams<LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.START
        }
    }

    inner class ActionLabelView(context: Context)
        : AppCompatTextView(context, null, R.attr.actionRowStyle) {

        init {
            gravity = Gravity.CENTER
            background = null
        }

        // Only the start drawable is kept, sized and tinted from the row's style.
        override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
            if (left != null) {
                // Bounds are set here because setCompoundDrawables, unlike its WithIntrinsicBounds
                // variant, draws a drawable at whatever bounds it already has.
                left.bounds = Rect(0, 0, iconSize, iconSize)
                DrawableCompat.setTint(left, iconTint)
            }

            super.setCompoundDrawables(left, null, null, null)
        }
    }
}
