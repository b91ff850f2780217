/*
 * Shows a recording icon chip. setDataModel picks a series or a single-recording icon, tints it
 * with one of two theme colours according to the highlight flag, and passes it to the
 * setCompoundDrawables override. That override posts the work so the icon is sized to a square of
 * the view's content height, and it keeps only the left drawable. Unlike the other chips, it takes
 * an AttributeSet and reads no fullStretch flag.
 */
package dk.torletro.synopsis.ui.rows.hero.description.chipsbox.recording

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import unnamed.RecordingInfo
import unnamed.ThemeResolver
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class RecordingChipsView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        post {
            super.setCompoundDrawables(left?.apply {
                setBounds(Rect().apply {
                    set(0, 0, (this@RecordingChipsView.measuredHeight - this@RecordingChipsView.paddingTop - this@RecordingChipsView.paddingBottom), this@RecordingChipsView.measuredHeight - this@RecordingChipsView.paddingTop - this@RecordingChipsView.paddingBottom)
                })
            }, null, null, null)
        }
    }

    fun setDataModel(dataModel: RecordingInfo) {
        val drawable = if (dataModel.isSeries)
            ContextCompat.getDrawable(context, R.drawable.ic_remote_series_record_active)
        else
            ContextCompat.getDrawable(context, R.drawable.ic_remote_record_active)
        // getDrawable can return null; in that case no tint is applied and null passes through,
        // which leaves the chip without an icon.
        drawable?.setTint(
            if (dataModel.isHighlighted)
                ThemeResolver.resolveColor(context, R.attr.feedbackPrimaryIcon)
            else
                ThemeResolver.resolveColor(context, R.attr.foregroundPrimary)
        )
        // This goes through the override, so the icon appears only after the posted task runs.
        setCompoundDrawables(drawable, null, null, null)
    }

}
