/*
 * Shows a section's items in a grid that does not scroll itself, styled from the infoTableStyle
 * theme attribute. The constructor reads span count, divider size, padding and colour from the
 * theme, installs the grid layout manager and item decorations, and setDataModel then hands a
 * section's items to the adapter, which also holds the shared event flow.
 */
package dk.torletro.synopsis.ui.rows.info

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.DetailsSection
import unnamed.DividerDecoration
import unnamed.GridSpacingDecoration
import unnamed.InfoTableAdapter
import unnamed.Styleables
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class InfoTableView internal constructor(flags: Int, context: Context, eventFlow: MutableSharedFlow<UIEvent>)
    : RecyclerView(context, null, R.attr.infoTableStyle) {
    private val adapter = InfoTableAdapter(eventFlow)

    init {
        // bit 4 of flags is handed on to the divider decoration
        val dividerFlag = (flags and 4) != 0
        ViewUtils.setScrollingEnabled(this, false)
        setAdapter(adapter)
        context.theme.obtainStyledAttributes(null, Styleables.infoTable,
            R.attr.infoTableStyle, 0).apply {
            val dividerWidth = getDimension(3, 10.0f).toInt()
            val spanCount = getInteger(0, 1)
            val dividerPadding = getDimension(1, 0.0f).toInt()
            // Both scroll directions report false, so the grid lays out its rows without scrolling
            // them itself.
            layoutManager = object : GridLayoutManager(context, spanCount) {
                override fun canScrollHorizontally() = false
                override fun canScrollVertically() = false
            }
            val dividerColor = getColor(2, Color.RED)
            // A square swatch with dividerWidth on each side; with no style value that is a 10 by
            // 10 rectangle in the styled colour.
            val lightDivider = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(dividerWidth, dividerWidth)
                setColor(dividerColor)
            }
            addItemDecoration(DividerDecoration(lightDivider, dividerFlag, null))
            // With the default span count of 1 only the divider is added; spacing between columns
            // needs two or more.
            if (spanCount > 1) {
                addItemDecoration(GridSpacingDecoration(spanCount, dividerPadding))
            }
        }.recycle()
    }

    fun setDataModel(dataModel: DetailsSection) {
        adapter.submitItems(dataModel.items)
    }
}
