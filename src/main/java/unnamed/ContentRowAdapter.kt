/*
 * An adapter for lists of content presenters that works with a GridLayoutManager through its
 * SpanSizeLookup.
 */
package unnamed

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows content presenters: each presenter's layout is its view type, and it binds its own view.
 * In a grid, a presenter whose layout is given in rows shares a line with as many of its kind as
 * the row says; any other takes the full width.
 */
class ContentRowAdapter(private val rows: Set<ContentPresenterRow>) : RecyclerView.Adapter<ContentPresenter.BindingHolder>() {

    data class ContentPresenterRow(val perLine: Int, val layout: Int)

    var items: List<ContentPresenter> = emptyList()
        private set

    /**
     * Replaces the whole list and rebinds every row, with no diffing.
     */
    fun submit(presenters: List<ContentPresenter>) {
        items = presenters
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].presenterType

    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    /**
     * The view type is the presenter's layout resource, so it is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContentPresenter.BindingHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ContentPresenter.BindingHolder, position: Int) {
        items[position].bind(holder.view)
    }

    inner class SpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        /**
         * A line of spanCount spans is split evenly: with spanCount 6, a row of 3 per line gives
         * each card 2 spans, and a layout with no row gets all 6.
         */
        override fun getSpanSize(position: Int): Int =
            spanCount / (rows.firstOrNull { it.layout == items[position].presenterType }?.perLine ?: 1)
    }
}
