/*
 * Builds a non-scrolling cast section: a title above a RecyclerView whose items flow from the
 * start edge and wrap into rows through a Flexbox layout manager. The constructor reads spacing
 * from the castList style and uses it for the title and list margins and for a transparent item
 * decoration. It then places both children with one ConstraintSet. After construction,
 * setDataModel fills the title and hands the items to the adapter.
 */
package dk.torletro.synopsis.ui.rows.cast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import dk.torletro.synopsis.ui.rows.section.SectionTitleView
import unnamed.CastListAdapter
import unnamed.CastListDataModel
import unnamed.Styleables
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class CastListView(
        context: Context
) : ConstraintLayout(context, null, R.attr.castListStyle) {

    val titleView: SectionTitleView
    val adapter: CastListAdapter

    init {

        // Both scroll directions are turned off, so every wrapped row is laid out in place instead
        // of being scrolled to, and FLEX_START packs items against the start edge.
        val manager = object : FlexboxLayoutManager(context) {
            override fun canScrollHorizontally() = false
            override fun canScrollVertically() = false
        }.apply { justifyContent = JustifyContent.FLEX_START }

        adapter = CastListAdapter()

        // The list is added to this layout and cannot be touched. A horizontalBias of 0 keeps it
        // at the start when it is narrower than the space between its START and END constraints.
        val view = RecyclerView(context)
                .apply { ViewUtils.addTo(this, this@CastListView) }
                .apply { ViewUtils.setTouchable(this, false) }
                .apply { updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = .0f } }
                .apply { layoutManager = manager }
                .apply { adapter = this@CastListView.adapter }

        titleView = SectionTitleView(context, null, R.attr.sectionTitleStyle)
                .apply { ViewUtils.addTo(this, this@CastListView) }

        val ta = context.theme.obtainStyledAttributes(
                null,
                Styleables.castList,
                R.attr.castListStyle,
                0)

        // Indices 2 and 1 give the title's top margin and the gap between the title and the list;
        // a missing attribute gives 0.
        val titleMargin = ta.getDimension(2, 0f).toInt()
        val listMargin = ta.getDimension(1, 0f).toInt()

        FlexboxItemDecoration(context).apply {
            // The drawable's width spaces the items within a row and its height spaces the rows,
            // because BOTH makes the decoration apply it in both directions.
            val width = ta.getDimension(0, .0f).toInt()
            val height = ta.getDimension(3, .0f).toInt()
            // Transparent spacer drawable sized by the style's gap dimensions
            val divider = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setSize(width, height)
                setColor(Color.TRANSPARENT)
            }
            setDrawable(divider)
            setOrientation(FlexboxItemDecoration.BOTH)
            view.addItemDecoration(this)
        }

        // Recycled only after every index has been read, since the array must not be read
        // afterwards.
        ta.recycle()

        ConstraintSet().apply {
            // Cloning must follow both addTo calls so the set has an entry for each child; applyTo
            // then writes the connections back.
            clone(this@CastListView)
            connect(titleView.id, TOP, LayoutParams.PARENT_ID, TOP, titleMargin)
            connect(titleView.id, START, LayoutParams.PARENT_ID, START, 0)
            connect(view.id, TOP, titleView.id, BOTTOM, listMargin)
            connect(view.id, START, LayoutParams.PARENT_ID, START, 0)
            connect(view.id, END, LayoutParams.PARENT_ID, END, 0)
            applyTo(this@CastListView)
        }

    }

    fun setDataModel(dataModel: CastListDataModel) {
        titleView.text = dataModel.title
        adapter.setItems(dataModel.items)
    }

}
