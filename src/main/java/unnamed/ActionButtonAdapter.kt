/*
 * Feeds action buttons to a RecyclerView. Each ActionButtonDataModel's labelResId doubles as its
 * view type, and getItemViewType stores the item's button type under that number so
 * onCreateViewHolder can build an ActionButtonViewHolder with it. Every holder forwards clicks to
 * eventHandler, and ActionButtonDiffCallback decides which rows are the same or changed.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonType

internal class ActionButtonAdapter(
    private val useLabels: Boolean
) : BaseListAdapter<ListItem, RecyclerView.ViewHolder>(ActionButtonDiffCallback) {

    /** Where a tapped button's action goes (the page's events). */
    var eventHandler: ((SynopsisAction) -> kotlin.Unit)? = null


    /**
     * Filled by getItemViewType, which RecyclerView calls before creating a holder for that view
     * type. A later item with the same labelResId overwrites the stored button type.
     */
    private val typeByViewType = mutableMapOf<Int, ActionButtonType>()

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is ActionButtonDataModel) {
            item.labelResId.also { viewType ->
                typeByViewType[viewType] = item.buttonType
            }
        } else {
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            -1 -> throw IllegalStateException("Unsupported viewType=$viewType !")
            else -> {
                // Falls back to ICON_AND_TEXT when no button type was recorded for this view type.
                val buttonType = typeByViewType[viewType] ?: ActionButtonType.ICON_AND_TEXT
                ActionButtonViewHolder(
                    view = parent.context,
                    layoutResId = viewType,
                    buttonType = buttonType,
                    useLabels = useLabels
                ).also { registerViewHolder(it) }
            }
        }

    private fun registerViewHolder(holder: ActionButtonViewHolder) {
        // eventHandler is read on each click, so setting it after holders exist still works; while
        // it is null, clicks are dropped.
        holder.onClick = { action -> eventHandler?.invoke(action) }
    }

    object ActionButtonDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            (oldItem as ActionButtonDataModel) == (newItem as ActionButtonDataModel)

        /**
         * Only runtime class names are compared, so any two items of one class count as the same
         * item, and changes surface through areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            oldItem::class.java.name == newItem::class.java.name
    }
}
