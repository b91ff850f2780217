/*
 * Builds one tab cell: a centered label that fills the cell and an indicator strip pinned to its
 * bottom edge. Sizes, colors and whether the cell grows come from attributes resolved through
 * tabSelectorItemStyle, read once in init and then recycled. The cell's own layout params are
 * FlexboxLayoutManager params, set here rather than by the parent. setDataModel fills in the text,
 * the selected state and the label's content description.
 */
package dk.torletro.synopsis.ui.rows.tab.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.FlexboxLayoutManager

import unnamed.EpisodeGroup
import unnamed.Styleables
import unnamed.ThemeResolver
import unnamed.ViewUtils
import unnamed.mixColors

import yiuo.mobile.tv.R

/**
 * Displays one episode group on the selector bar.
 */
@SuppressLint("ViewConstructor")
internal class TabSelectorItemView(context: Context) : ConstraintLayout(context) {

    var view: View? = null

    /**
     * Property initializers and init run in source order, so the label is added before the
     * indicator and the indicator draws over it.
     */
    private val label = AppCompatTextView(context, null, R.attr.tabSelectorItemStyle).apply {
        ViewUtils.addTo(this, this@TabSelectorItemView)
        setTextColor(
            mixColors(
                ThemeResolver.resolveColor(context, R.attr.foregroundPrimary),
                ThemeResolver.resolveColor(context, R.attr.foregroundSecondary)
            )
        )
        gravity = Gravity.CENTER
    }

    init {
        val selectionIndicator = View(context)
        ViewUtils.addTo(selectionIndicator, this)
        // Indices used below: 0 is whether the cell grows, 1 the indicator color, 2 the indicator
        // height and 3 the cell height.
        val array = context.theme.obtainStyledAttributes(
            null,
            Styleables.TAB_SELECTOR_ITEM,
            R.attr.tabSelectorItemStyle,
            0
        )
        val indicatorParams = selectionIndicator.layoutParams
        (indicatorParams as ConstraintLayout.LayoutParams).apply {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            // getDimension gives float pixels and toInt truncates, so 2.75 becomes 2; a missing
            // value gives 1 px.
            height = array.getDimension(2, 1f).toInt()
        }
        selectionIndicator.layoutParams = indicatorParams
        selectionIndicator.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(
                mixColors(
                    array.getColor(1, Color.RED),
                    ThemeResolver.resolveColor(context, R.attr.transparent)
                )
            )
        }
        // Height comes from index 3, for example 48.6 gives 48 px, while the width wraps the
        // content.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            array.getDimension(3, 1f).toInt()
        ).apply {
            // With flexGrow 1 the cells share any spare row width; a missing attribute counts as
            // true.
            if (array.getBoolean(0, true)) {
                flexGrow = 1.0f
            }
        }
        // Every attribute is read before this point; the array must not be used after recycling.
        array.recycle()
        // Apply layout: the label fills the parent, the indicator sits at the bottom.
        // Sides: 6 = start, 7 = end, 3 = top, 4 = bottom; 0 is the parent.
        androidx.constraintlayout.widget.ConstraintSet().apply {
            // Cloning must come after both children are added, so their current params are
            // captured before the constraints are set.
            clone(this@TabSelectorItemView)
            connect(label.id, 6, 0, 6, 0)
            connect(label.id, 7, 0, 7, 0)
            connect(label.id, 3, 0, 3, 0)
            connect(label.id, 4, 0, 4, 0)
            connect(selectionIndicator.id, 6, 0, 6, 0)
            connect(selectionIndicator.id, 7, 0, 7, 0)
            connect(selectionIndicator.id, 4, 0, 4, 0)
            applyTo(this@TabSelectorItemView)
        }
        background = ThemeResolver.resolveBackground(context)
    }

    fun setDataModel(dataModel: EpisodeGroup) {
        label.text = dataModel.title
        // On a ViewGroup, setSelected is also passed down to the children.
        isSelected = dataModel.selected
        // descriptionParts must return at least one item; on an empty list, last() throws
        // NoSuchElementException.
        label.contentDescription = dataModel.descriptionParts().last()
    }
}
