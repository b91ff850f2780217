/*
 * Builds a content tile in code: a card view taken from TileHelper, with a title of up to two
 * lines and a single-line scrolling subtitle stacked below it. The constructor reads the tile
 * style from the theme and picks a bordered, focusable look or a plain, clickable one. It then
 * pins the three views with a ConstraintSet. setDataModel fills the text and accessibility
 * descriptions and passes the card data to TileHelper. setSelected scales the whole tile and moves
 * the card content's bottom margin.
 */
package dk.torletro.synopsis.ui.content.tile

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import dk.torletro.ui.utils.onLayoutParams
import unnamed.CardSpec
import unnamed.ContentTileDataModel
import unnamed.Styleables
import unnamed.TileHelper
import unnamed.addTo
import unnamed.applyFocusBehavior
import unnamed.dp
import unnamed.mixColors
import unnamed.resolveColor
import unnamed.resolveForeground
import unnamed.setFocusEnabled
import unnamed.toPx
import yiuo.mobile.tv.R

open class ContentTileView(
    context: Context,
    val cardSpec: CardSpec
) : ConstraintLayout(context) {

    val tileHelper = TileHelper(context, R.attr.contentTileStyle)
    val titleView = AppCompatTextView(context)
    val subtitleView = AppCompatTextView(context)
    /**
     * Assigned once from the theme in init. The setSelected override reads it, so it must be set
     * before anything selects the view.
     */
    val strokeWidth: Int

    init {
        val rootView = tileHelper.rootView
        rootView.addTo(this)
        // Width 0 lets the start and end constraints decide the width; the height starts at
        // cardSpec.height.
        rootView.onLayoutParams<LayoutParams> {
            width = 0
            height = cardSpec.height
        }

        titleView.addTo(this)
        titleView.onLayoutParams<LayoutParams> {
            width = 0
        }
        titleView.apply {
            setLineSpacing(0f, 1f)
            gravity = Gravity.START
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }

        subtitleView.addTo(this)
        subtitleView.onLayoutParams<LayoutParams> {
            width = 0
        }
        subtitleView.apply {
            gravity = Gravity.START
            isSingleLine = true
            // A marquee only scrolls while its text view is selected or focused. Selecting this
            // layout passes the selection on to its children.
            ellipsize = TextUtils.TruncateAt.MARQUEE
        }

        val attrs = context.theme
            .obtainStyledAttributes(null, Styleables.ContentTileStyleable, R.attr.contentTileStyle, 0)
        // Styleable indices: title appearance, subtitle appearance, border flag,
        // corner radius, stroke width and stroke color
        titleView.setTextAppearance(attrs.getResourceId(5, 0))
        subtitleView.setTextAppearance(attrs.getResourceId(4, 0))
        val useBorders = attrs.getBoolean(1, false)
        val cornerRadius = attrs.getDimension(0, 0f)
        // A missing attribute gives 1f. The pixel dimension is truncated, so 2.75 becomes 2.
        strokeWidth = attrs.getDimension(3, 1f).toInt()
        val strokeColor = attrs.getColor(2, Color.MAGENTA)
        // Recycling must come after every read from attrs.
        attrs.recycle()

        if (useBorders) {
            setFocusEnabled(true)
            applyFocusBehavior()
            subtitleView.setTextColor(mixColors(
                context.resolveColor(R.attr.foregroundPrimary),
                context.resolveColor(R.attr.foregroundSecondary)
            ))
        } else {
            // Tiles without borders start selected, which runs the setSelected override below. The
            // card scales to cardSpec.selectedScale and its content margin grows by strokeWidth.
            isSelected = true
            isClickable = true
        }

        // Bordered tiles get a rounded outline with a transparent fill over the card. The others
        // use the theme's foreground.
        val cardForeground = if (useBorders) {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(this@ContentTileView.context.resolveColor(R.attr.transparent))
                setStroke(strokeWidth, mixColors(strokeColor, this@ContentTileView.context.resolveColor(R.attr.transparent)))
                this.cornerRadius = cornerRadius
            }
        } else {
            this.context.resolveForeground()
        }
        rootView.foreground = cardForeground

        ConstraintSet().apply {
            // Cloning copies the children's current layout params, so the earlier width and height
            // settings are kept.
            clone(this@ContentTileView)

            connect(rootView.id, START, PARENT_ID, START, 0)
            connect(rootView.id, END, PARENT_ID, END, 0)
            connect(rootView.id, TOP, PARENT_ID, TOP, 0)
            // With a width of 0 between the parent edges, the card height follows its width
            // through this ratio.
            setDimensionRatio(rootView.id, cardSpec.dimensionRatio)

            connect(titleView.id, START, PARENT_ID, START, dp(2))
            connect(titleView.id, END, PARENT_ID, END, dp(2))
            // The title sits 6dp below the card, and the subtitle sits 2dp below the title.
            connect(titleView.id, TOP, rootView.id, BOTTOM, dp(6))

            connect(subtitleView.id, START, PARENT_ID, START, dp(2))
            connect(subtitleView.id, END, PARENT_ID, END, dp(2))
            connect(subtitleView.id, TOP, titleView.id, BOTTOM, dp(2))
            applyTo(this@ContentTileView)
        }
    }

    open fun setDataModel(dataModel: ContentTileDataModel) {
        titleView.text = dataModel.title
        subtitleView.text = dataModel.subtitle
        tileHelper.observeTile(dataModel.contentCardDataModel)
        // With a single description part, both views get the same text. first() and last() throw
        // if there are no parts.
        titleView.contentDescription = dataModel.descriptionParts.first()
        subtitleView.contentDescription = dataModel.descriptionParts.last()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val padding = if (selected) strokeWidth else 0
        tileHelper.contentView.onLayoutParams<ViewGroup.MarginLayoutParams> {
            // For example, with strokeWidth 2 and half of indicatorSize converting to 8px, the
            // margin is 2 + 8 - 1 = 9 when selected and 7 when not.
            bottomMargin = padding + (tileHelper.indicatorSize / 2).toPx().toInt() - 1
        }

        val scale = if (selected) cardSpec.selectedScale else 1.0f
        // The scale animates over 150 ms in both directions, so deselecting shrinks the tile back
        // to 1.0.
        animate().apply {
            scaleX(scale)
            scaleY(scale)
            duration = 150
        }
    }
}
