package unnamed

import android.content.Context
import dk.torletro.synopsis.ui.rows.tab.item.TabSelectorItemView

class TabSelectorViewHolder private constructor(
    @JvmField val tabSelectorItemView: TabSelectorItemView
) : ItemViewHolder<EpisodeGroup>(tabSelectorItemView) {

    constructor(context: Context) : this(TabSelectorItemView(context))

    override fun bind(dataModel: ListItem3) {
        (dataModel as EpisodeGroup).let { group ->
            tabSelectorItemView.setDataModel(group)
            // Joins the group's description parts with ", " for accessibility.
            tabSelectorItemView.contentDescription = group.descriptionParts().joinToString()
        }
    }
}
