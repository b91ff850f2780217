package unnamed

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows content presenters: each presenter's layout is its view type, and it binds its own view.
 * In a grid, a presenter takes the span its layout is given in rows (the full width otherwise).
 */
class ContentRowAdapter(private val rows: Set<ContentPresenterRow>) : RecyclerView.Adapter<ContentPresenter.BindingHolder>() {

    data class ContentPresenterRow(val span: Int, val layout: Int)

    var items: List<ContentPresenter> = emptyList()
        private set

    fun submit(presenters: List<ContentPresenter>) {
        items = presenters
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].presenterType

    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContentPresenter.BindingHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ContentPresenter.BindingHolder, position: Int) {
        items[position].bind(holder.view)
    }

    inner class SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            rows.firstOrNull { it.layout == items[position].presenterType }?.span ?: 2
    }
}
