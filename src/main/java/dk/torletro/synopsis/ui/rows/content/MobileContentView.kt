/*
 * Lays out one episode row: a tile area with an optional overlay image, a title and subtitle
 * beside it, an info button at the end and an optional description below. Sizes, text appearances,
 * drawables and the inline-description switch are read once from the mobileContent style, and a
 * single ConstraintSet then fixes every position. setDataModel stores the row, fills the texts and
 * toggles the overlay and the button. The two click handlers read that stored row and emit
 * UIEvent.ItemClicked actions into eventFlow.
 */
package dk.torletro.synopsis.ui.rows.content

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import androidx.core.content.ContextCompat
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.EpisodeRowItem
import unnamed.Styleables
import unnamed.TileHelper
import unnamed.ViewUtils
import unnamed.addVerticalGuideline
import unnamed.dp
import unnamed.resolveForeground
import unnamed.resolveHorizontalPadding
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class MobileContentView(
    context: Context,
    val eventFlow: MutableSharedFlow<UIEvent>
) : ConstraintLayout(context) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Stays null until setDataModel runs, so any click before then sends nothing.
     */
    var dataModel: EpisodeRowItem? = null
        private set
    private val contentTile: TileHelper
    private val imageView: AppCompatImageView
    private val titleView: AppCompatTextView
    private val subtitleView: AppCompatTextView
    private val descriptionView: AppCompatTextView
    private val infoButton: AppCompatImageView
    private val subtitleTextSize: Int
    private val inlineDescription: Boolean

    init {

        val gutter = context.resolveHorizontalPadding()
        // The guideline sits half a gutter in from the end edge, so with a 32 px gutter the info
        // button's end is 16 px from the right.
        val guideOffset = gutter / 2
        val centerGuideline = Guideline(context)
            .apply { addVerticalGuideline(this, this@MobileContentView) }
            .apply { updateLayoutParams<LayoutParams> { guideEnd = guideOffset } }

        titleView = AppCompatTextView(context)
            .apply { ViewUtils.addTo(this, this@MobileContentView) }
            .apply { updateLayoutParams<LayoutParams> { width = LayoutParams.MATCH_CONSTRAINT } }
            .apply { gravity = Gravity.START; maxLines = 2; ellipsize = TextUtils.TruncateAt.END }

        subtitleView = AppCompatTextView(context)
            .apply { ViewUtils.addTo(this, this@MobileContentView) }
            .apply { updateLayoutParams<LayoutParams> { width = LayoutParams.MATCH_CONSTRAINT } }
            .apply { gravity = Gravity.START }

        descriptionView = AppCompatTextView(context)
            .apply { ViewUtils.addTo(this, this@MobileContentView) }
            .apply { updateLayoutParams<LayoutParams> { width = LayoutParams.MATCH_CONSTRAINT } }
            .apply { gravity = Gravity.START }

        // A 40 dp button with a borderless ripple. Its click sends moreButtonAction only when the
        // stored row has one. tryEmit never suspends, so whether the event is kept depends on the
        // flow's buffer and subscribers.
        infoButton = AppCompatImageView(context)
            .apply { ViewUtils.addTo(this, this@MobileContentView) }
            .apply { isClickable = true }
            .apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }
            .apply {
                val outValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
                background = ContextCompat.getDrawable(context, outValue.resourceId)
            }
            .apply { updateLayoutParams<LayoutParams> { width = dp(40); height = dp(40) } }
            .apply { setOnClickListener { dataModel?.moreButtonAction?.let { eventFlow.tryEmit(UIEvent.ItemClicked(it)) } } }

        val ta = context.theme.obtainStyledAttributes(
            null,
            Styleables.mobileContent,
            R.attr.mobileContentStyle,
            0
        )

        // The tile area's height defaults to 64, and its aspect ratio, 4:3 by default, later sets
        // its width.
        val imageViewHeight = ta.getDimension(1, 64f).toInt()
        val imageAspectRatio = ta.getString(0) ?: "4:3"

        titleView.setTextAppearance(ta.getResourceId(6, 0))

        val textAppearance = ta.getResourceId(
            5,
            android.R.style.TextAppearance
        )
        // The blank spacer lines between text blocks use this pixel size, 2.5 times smaller than
        // the body text. For example, a 40 px appearance gives 16 px spacer lines, which tightens
        // the gaps.
        subtitleTextSize = (TextAppearanceSpan(context, textAppearance).textSize / 2.5).toInt()
        subtitleView.setTextAppearance(textAppearance)
        descriptionView.setTextAppearance(textAppearance)

        // When true, the plot and extra info go into a separate view under the tile; when false,
        // they join the subtitle beside it.
        inlineDescription = ta.getBoolean(2, true)
        infoButton.setImageDrawable(ta.getDrawable(3))
        val defaultImageDrawable = ta.getDrawable(4)

        ta.recycle()

        contentTile = TileHelper(context, R.attr.mobileContentStyle)
        // The tile's root view is the tap target. A width of 0 lets the dimension ratio derive the
        // width from the height, so 64 px at 4:3 gives about 85 px. A click emits the content
        // action only when playEnabled is true.
        val clickArea = contentTile.rootView
            .apply { ViewUtils.addTo(this, this@MobileContentView) }
            .apply { foreground = context.resolveForeground() }
            .apply { updateLayoutParams<LayoutParams> { width = 0; height = imageViewHeight } }
            .apply { setOnClickListener { dataModel?.takeIf { it.playEnabled }?.let { eventFlow.tryEmit(UIEvent.ItemClicked(it.content.action)) } } }

        // Added after the tile, so it draws on top of it. It covers the tile exactly and starts
        // with the style's default drawable.
        imageView = AppCompatImageView(context)
            .apply { ViewUtils.addTo(this, this@MobileContentView) }
            .apply { setImageDrawable(defaultImageDrawable) }

        val padding = gutter

        setPadding(0, padding, 0, padding)

        ConstraintSet().apply {

            // Cloning after all children are added gives the set an entry for each one, and
            // applyTo writes the connections back.
            clone(this@MobileContentView)

            connect(clickArea.id, START, LayoutParams.PARENT_ID, START, padding)
            connect(clickArea.id, TOP, LayoutParams.PARENT_ID, TOP, 0)
            setDimensionRatio(clickArea.id, imageAspectRatio)

            connect(titleView.id, START, clickArea.id, END, padding)
            // The title and the subtitle are bounded by the info button so that they never overlap
            // it.
            connect(titleView.id, END, infoButton.id, START, guideOffset)
            connect(titleView.id, TOP, clickArea.id, TOP, dp(2))

            connect(subtitleView.id, START, clickArea.id, END, padding)
            connect(subtitleView.id, END, infoButton.id, START, guideOffset)
            connect(subtitleView.id, TOP, titleView.id, BOTTOM, dp(8))

            connect(descriptionView.id, START, LayoutParams.PARENT_ID, START, padding)
            connect(descriptionView.id, END, LayoutParams.PARENT_ID, END, padding)
            connect(descriptionView.id, TOP, clickArea.id, BOTTOM, dp(16))
            connect(descriptionView.id, BOTTOM, LayoutParams.PARENT_ID, BOTTOM, DEFAULT_VALUE)

            connect(infoButton.id, END, centerGuideline.id, END, DEFAULT_VALUE)
            connect(infoButton.id, TOP, LayoutParams.PARENT_ID, TOP, DEFAULT_VALUE)

            connect(imageView.id, START, clickArea.id, START, DEFAULT_VALUE)
            connect(imageView.id, END, clickArea.id, END, DEFAULT_VALUE)
            connect(imageView.id, TOP, clickArea.id, TOP, DEFAULT_VALUE)
            connect(imageView.id, BOTTOM, clickArea.id, BOTTOM, DEFAULT_VALUE)

            applyTo(this@MobileContentView)
        }

    }

    fun setDataModel(dataModel: EpisodeRowItem) {

        // Stored first, so the click listeners always act on the row being shown.
        this.dataModel = dataModel

        dataModel.content.run {

            contentTile.observeTile(contentCardDataModel)

            titleView.text = title
            if (inlineDescription) {
                subtitleView.text = subtitle
                descriptionView.visibility = VISIBLE
                // The plot comes first; if extraInfo is present, a small spacer and the extra info
                // follow it.
                descriptionView.text = SpannableStringBuilder()
                    .apply { append(plot) }
                    .apply { dataModel.extraInfo?.let { append("\n\n", AbsoluteSizeSpan(subtitleTextSize), 0); append(it) } }
            } else {
                // Everything is stacked in one view beside the tile: the subtitle, a spacer, the
                // plot, and optionally another spacer and the extra info.
                subtitleView.text = SpannableStringBuilder()
                    .apply { append(subtitle) }
                    .apply { append("\n\n", AbsoluteSizeSpan(subtitleTextSize), 0); append(plot) }
                    .apply { dataModel.extraInfo?.let { append("\n\n", AbsoluteSizeSpan(subtitleTextSize), 0); append(it) } }
                descriptionView.visibility = GONE
            }

            // The overlay shows exactly when a tile click would send the play action, because both
            // check playEnabled.
            imageView.visibility = if (dataModel.playEnabled) VISIBLE else GONE
            // The button is shown only when the row has a more-actions action, so a click on it
            // always has one to send.
            infoButton.visibility = if (dataModel.moreButtonAction == null) GONE else VISIBLE

            // For a one-item list, first() and last() pick the same element; for an empty list
            // they throw.
            titleView.contentDescription = descriptionParts.first()
            subtitleView.contentDescription = descriptionParts.last()
            // Both take the id text before the first "|", or the whole id if it has none: "abc|12"
            // gives "abc".
            imageView.contentDescription = dataModel.id.split("|").first()
            infoButton.contentDescription = dataModel.id.split("|").first()
        }

    }

}
