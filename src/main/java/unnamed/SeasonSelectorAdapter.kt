/*
 * Lists season selector items. On each bind it marks the item at the provider's position as
 * selected, and it creates holders only for season selector item models.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel

class SeasonSelectorAdapter() : BaseListAdapter<BaseDataModel, RecyclerView.ViewHolder>() {
    var presenter: SeasonSelectorPresenter? = null

    /** The position of the selected season, read at each bind. */
    var selectedPositionProvider: () -> Int = { -1 }

    /** With [listener] getting each tapped season. */
    constructor(listener: (BaseDataModel) -> kotlin.Unit) : this() {
        this.listener = listener
    }

    fun setItems(items: List<BaseDataModel>) = bind(items)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The provider is read at every bind, so a changed selection shows once rows are rebound.
        // The default of -1 selects no row.
        holder.itemView.isSelected = position == selectedPositionProvider()
    }
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SeasonSelectorItemDataModel -> 0
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerView = if (viewType == 0) {
            val context: Context = parent.context
            // Each holder gets whatever presenter is set when it is created, which may be null.
            SeasonSelectorViewHolder(context, presenter).also { registerViewHolder(it) }
        } else {
            // Any item other than a season selector model maps to view type -1 and ends here, so
            // the list must hold only those items.
            throw IllegalStateException("Unsupported viewType=$viewType !")
        }

        return recyclerView
    }
}
