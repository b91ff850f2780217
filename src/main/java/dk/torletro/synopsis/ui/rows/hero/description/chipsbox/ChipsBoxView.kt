/*
 * Shows chips as a non-scrolling flex row: FlexboxLayoutManager places items and wraps them onto
 * new lines, while an item decoration inserts transparent gaps sized from the chipsBox style.
 * setDataModels hands the list to the adapter created in the constructor.
 */
package dk.torletro.synopsis.ui.rows.hero.description.chipsbox

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

import unnamed.ChipDataModel
import unnamed.ChipsAdapter
import com.google.android.flexbox.FlexboxItemDecoration
import unnamed.StyleableAttrs
import unnamed.ViewUtils

import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class ChipsBoxView(context: Context) : RecyclerView(context, null, R.attr.chipsBoxStyle) {

    @JvmField
    val chipsAdapter: ChipsAdapter

    init {
        // Both scroll checks return false, so the box never scrolls and chips that do not fit go
        // onto further lines.
        val manager = object : FlexboxLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            flexDirection = com.google.android.flexbox.FlexDirection.ROW
        }

        chipsAdapter = ChipsAdapter()
        ViewUtils.setScrollingEnabled(this, false)
        layoutManager = manager
        adapter = chipsAdapter

        val attrs = context.theme.obtainStyledAttributes(null, StyleableAttrs.chipsBox, R.attr.chipsBoxStyle, 0)
        val decorator = FlexboxItemDecoration(context).apply {
            // The drawable is transparent and serves only for its size: index 0 sets the gap width
            // and index 1 its height, both 0 when unset.
            setDrawable(GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setSize(
                    attrs.getDimension(0, 0f).toInt(),
                    attrs.getDimension(1, 0f).toInt()
                )
                setColor(Color.TRANSPARENT)
            })
            setOrientation(3)
        }
        addItemDecoration(decorator)
        attrs.recycle()
    }

    /**
     * Each call passes the whole list to the adapter's bind.
     */
    fun setDataModels(dataModels: List<ChipDataModel>) {
        chipsAdapter.bind(dataModels)
    }
}
