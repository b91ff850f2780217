/*
 * One TabSelectorView per holder, built with the page's event flow so that its tabs can post
 * events. Each bound EpisodeGroupItem is handed to that view.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import dk.torletro.synopsis.ui.rows.tab.TabSelectorView

import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The holder creates its view once, so a recycled holder reuses the same selector and its flow.
 */
internal class TabSelectorRowViewHolder(
    context: Context,
    eventFlow: MutableSharedFlow<UIEvent>,
) : ItemViewHolder(TabSelectorView(context, eventFlow)) {

    /**
     * The cast always holds, since the constructor passes a TabSelectorView as the item view.
     */
    private val tabSelector = itemView as TabSelectorView

    init {
        // Fills the parent's width and wraps its height, set here because the view is created
        // without a parent.
        tabSelector.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: BaseDataModel) {
        // Any item other than an EpisodeGroupItem throws ClassCastException here.
        val dataModel = item as EpisodeGroupItem
        // This runs on every bind, including when a recycled holder shows a different row.
        tabSelector.setDataModel(dataModel)

        // A fixed description, identical for every bound item.
        tabSelector.contentDescription = "TabSelectorRow"
    }
}
