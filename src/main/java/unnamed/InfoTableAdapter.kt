/*
 * Adapter for the info table's rows. getItemViewType turns each model's class into a number, and
 * onCreateViewHolder turns that number back into a holder, so the two must stay in step. IMDb rows
 * get a view wired to the shared event flow so their clicks reach the page.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.info.item.imdb.ImdbInfoItemView
import dk.torletro.synopsis.ui.rows.info.item.text.TextInfoItemView
import kotlinx.coroutines.flow.MutableSharedFlow

/** The info table's items: a text row, the age limit, an image and the IMDb score each get their own view. */
class InfoTableAdapter(private val eventFlow: MutableSharedFlow<UIEvent>) : RecyclerView.Adapter<ItemViewHolder>() {
    private var items: List<BaseDataModel> = emptyList()

    fun submitItems(items: List<BaseDataModel>) {
        this.items = items
        // Every visible row is rebound on each submit, since no finer change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * A model of any other class gets type 0 and therefore a text row.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is AgeLimitDetailItem -> 1
        is ImageInfoItemDataModel -> 2
        is ImdbInfoItemDataModel -> 3
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        1 -> AgeInfoViewHolder(parent.context)
        2 -> ImageInfoViewHolder(parent.context)
        3 -> ImdbInfoViewHolder(ImdbInfoItemView(parent.context, eventFlow))
        else -> TextInfoViewHolder(TextInfoItemView(parent.context))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    private class ImdbInfoViewHolder(val view: ImdbInfoItemView) : ItemViewHolder(view) {
        init {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The cast holds because only ImdbInfoItemDataModel gets type 3; any other model would
        // throw ClassCastException.
        override fun bind(item: BaseDataModel) = view.setDataModel(item as ImdbInfoItemDataModel)
    }

    private class TextInfoViewHolder(val view: TextInfoItemView) : ItemViewHolder(view) {
        init {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /**
         * A model of another class is skipped, leaving the row showing whatever it showed before.
         */
        override fun bind(item: BaseDataModel) {
            (item as? TextInfoItemDataModel)?.let { view.setDataModel(it) }
        }
    }
}
