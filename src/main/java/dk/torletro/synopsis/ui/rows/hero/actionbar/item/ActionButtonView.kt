/*
 * A CardView button that reads its look from the theme style passed as defStyleAttr, draws its own
 * rounded background with a stroke, and centres an inner text label. The attribute values are read
 * once in init into fields that are then used by setBackgroundColor and by the label. The button
 * type decides whether the label gets the style's text, whether a left icon is kept, sized and
 * tinted, and whether the label pads itself evenly around the icon after measuring.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import dk.torletro.ui.utils.onLayoutParams
import unnamed.Styleables
import unnamed.ThemeResolver
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class ActionButtonView
(context: Context,
 @AttrRes defStyleAttr: Int,
 val buttonType: ActionButtonType
) :
    CardView(context, null, defStyleAttr) {
    val label: AppCompatTextView
    private val hasStroke: Boolean
    private val iconSize: Int
    private val fallbackColor: Int
    private val strokeColor: Int
    private val strokeWidth: Int
    private val textColor: Int

    init {

        // Attribute indices used: 0 stroke colour, 1 stroke width, 2 icon size, 3 stroke flag, 4
        // fallback colour, 5 text colour, 6 text; colours default to blue, the icon to 10px and
        // the stroke to 1px.
        val typedArray = context.theme.obtainStyledAttributes(null, Styleables.ActionButton, defStyleAttr, 0)
        val buttonText = typedArray.getString(6) ?: ""
        this.hasStroke = typedArray.getBoolean(3, false)
        this.iconSize = typedArray.getDimension(2, 10f).toInt()

        this.fallbackColor = typedArray.getColor(4, Color.BLUE)
        this.strokeColor = typedArray.getColor(0, Color.BLUE)
        this.strokeWidth = typedArray.getDimension(1, 1f).toInt()

        this.textColor = typedArray.getColor(5, Color.BLUE)
        typedArray.recycle()

        // The card's own background colour is passed through the override below, so the background
        // is replaced by a rounded GradientDrawable built from the fields just read.
        this.setBackgroundColor(this.cardBackgroundColor.defaultColor)

        this.setPadding(0, 0, 0, 0)

        // Both branches set the themed background as foreground; the stroked style goes through
        // ViewUtils.setTouchable, while the other marks itself selected and clickable.
        if (hasStroke) {
            ViewUtils.setTouchable(this, touchable = true)
            foreground = ThemeResolver.resolveBackground(context)
        } else  {
            isSelected = true
            isClickable = true
            foreground = ThemeResolver.resolveBackground(context)
        }

        // The label shares the button's style attribute, and its text colour is the same colour
        // that is later used to tint the icon.
        this.label = ActionButtonLabel(context, defStyleAttr).apply {
            ViewUtils.addTo(this, this@ActionButtonView)
            setTextColor(
                ViewUtils.colorOrFallback(textColor, fallbackColor)
            )
            onLayoutParams<FrameLayout.LayoutParams> {
                width = FrameLayout.LayoutParams.WRAP_CONTENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }

            // ICON_ONLY buttons never receive the style's text.
            if (buttonType.hasText) {
                text = buttonText
            }
        }
    }

    override fun setBackgroundColor(color: Int) {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(
                ViewUtils.colorOrFallback(
                    color,
                    ThemeResolver.resolveColor(context, R.attr.transparent)
                )
            )
            cornerRadius = ViewUtils.DEFAULT_CORNERS
            // With a stroke, the stroke colour is passed to colorOrFallback as the fallback after
            // the theme's transparent colour; without one, strokeWidth and strokeColor are used
            // directly.
            if (hasStroke) {
                setStroke(
                    strokeWidth,
                    ViewUtils.colorOrFallback(
                        ThemeResolver.resolveColor(context, R.attr.transparent),
                        strokeColor
                    )
                )
            } else {
                setStroke(strokeWidth, strokeColor)
            }
        }.let {
            background = it
        }
    }

    // An inner class, so that it can read the outer button's type, icon size and colours.
    private inner class ActionButtonLabel internal constructor(
        context: Context,
        @AttrRes defStyleAttr: Int
    ) :
        AppCompatTextView(context, null, defStyleAttr) {

        init {
            this.gravity = Gravity.CENTER
            this.background = null

            // For ICON_AND_TEXT, the start padding is reduced by the icon gap: a 24px start
            // padding with an 8px compound padding becomes 16px.
            if (buttonType == ActionButtonType.ICON_AND_TEXT) {
                this.setPadding(
                    paddingStart - compoundDrawablePadding,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }
        }

        override fun setCompoundDrawables(
            left: Drawable?,
            top: Drawable?,
            right: Drawable?,
            bottom: Drawable?
        ) {
            // Only a left drawable is kept; top, right and bottom are always dropped, and types
            // without an icon drop the left one too.
            var adjustedLeft: Drawable? = null
            if (buttonType.hasIcon && left != null) {
                adjustedLeft = left
                // The icon is forced to an iconSize square and tinted to match the label text.
                adjustedLeft.bounds = Rect(0, 0, iconSize, iconSize)
                DrawableCompat.setTint(
                    adjustedLeft,
                    ViewUtils.colorOrFallback(textColor, fallbackColor)
                )
            }

            super.setCompoundDrawables(adjustedLeft, null, null, null)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (buttonType == ActionButtonType.ICON_ONLY) {
                this.compoundDrawablePadding = 0
                // ICON_ONLY makes the padding equal on all sides from the measured height: a 48px
                // height with a 24px icon gives 12px on each side; the new padding takes effect on
                // the next layout pass.
                val paddingPx = (this.measuredHeight - iconSize) / 2
                this.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            }
        }
    }
}
