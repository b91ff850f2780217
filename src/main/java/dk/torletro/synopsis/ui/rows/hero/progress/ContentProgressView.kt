/*
 * Lays out a thin horizontal progress bar beside a subtitle line under a bold label, and fills all
 * three from an observed PosterInfo. The property initializers run before the init block, so the
 * three children already exist when init styles the bar and wires the constraints. The label goes
 * at the top start, the subtitle below it at the end, and the bar stretches from the start edge to
 * the subtitle, aligned to its row. Each observed update sets visibility, progress and both texts
 * together.
 */
package dk.torletro.synopsis.ui.rows.hero.progress

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.PosterInfo
import unnamed.Styleables
import unnamed.attach
import unnamed.dp
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class ContentProgressView(context: Context) : ConstraintLayout(
    context, null, R.attr.contentProgressStyle
) {

    companion object {
        private const val DEFAULT_PROGRESS = 0
    }

    /**
     * Width 0 means match constraints, so the bar spans between its start and end anchors. A max
     * of 100 lets a percentage be used directly as the progress.
     */
    private val progressBar: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        attach(this@ContentProgressView)
        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 0
            height = dp(1)
        }
        max = 100
    }
    private val labelView = AppCompatTextView(context, null, R.attr.contentProgressStyle).apply {
        attach(this@ContentProgressView)
        setTypeface(typeface, Typeface.BOLD)
    }
    private val infoView = AppCompatTextView(context, null, R.attr.contentProgressStyle).apply {
        attach(this@ContentProgressView)
    }

    fun setDataModel(dataModel: PosterInfo) {
        dataModel.observe { info ->
            // Only shown while there is progress to display (a series with no episode begun has none).
            visibility = if ((info.percentage ?: 0) > 0) VISIBLE else GONE
            // A null percentage reads as 0, which matches the GONE case above; a value of 45, for
            // example, shows the bar at 45 of 100.
            progressBar.progress = info.percentage ?: DEFAULT_PROGRESS
            labelView.text = info.label
            infoView.text = info.subtitle
        }
    }

    init {
        context.theme.obtainStyledAttributes(null, Styleables.PROGRESS, R.attr.contentProgressStyle, 0).apply {
            // The bar is dp(1) tall, so scaling by this ratio gives the styled thickness. A
            // dimension three times dp(1) gives scaleY 3, and the default gives 1.
            progressBar.scaleY = getDimension(2, dp(1).toFloat()) / dp(1).toFloat()
            progressBar.setBackgroundColor(getColor(0, Color.YELLOW))
            // A single empty state set matches every state, so the progress tint is one constant
            // colour.
            progressBar.progressTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(getColor(1, Color.RED)))
        }.recycle()
        ConstraintSet().apply {
            clone(this@ContentProgressView)
            connect(progressBar.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            // The dp(16) margin keeps a gap between the end of the bar and the subtitle.
            connect(progressBar.id, ConstraintSet.END, infoView.id, ConstraintSet.START, dp(16))
            connect(progressBar.id, ConstraintSet.TOP, infoView.id, ConstraintSet.TOP, 0)
            connect(progressBar.id, ConstraintSet.BOTTOM, infoView.id, ConstraintSet.BOTTOM, 0)
            connect(infoView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            connect(infoView.id, ConstraintSet.TOP, labelView.id, ConstraintSet.BOTTOM, 0)
            connect(labelView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            connect(labelView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            applyTo(this@ContentProgressView)
        }
    }

}
