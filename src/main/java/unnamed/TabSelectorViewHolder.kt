/*
 * View holder that shows an episode group in a tab selector item view, built from a Context.
 */
package unnamed

import android.content.Context
import dk.torletro.synopsis.ui.rows.tab.item.TabSelectorItemView

internal class TabSelectorViewHolder private constructor(
    @JvmField val tabSelectorItemView: TabSelectorItemView
) : ItemViewHolder(tabSelectorItemView) {

    constructor(context: Context) : this(TabSelectorItemView(context))

    /**
     * Any model other than an EpisodeGroup makes the cast throw ClassCastException.
     */
    override fun bind(dataModel: BaseDataModel) {
        (dataModel as EpisodeGroup).let { group ->
            tabSelectorItemView.setDataModel(group)
            // The group's description parts are joined with ", " for accessibility.
            tabSelectorItemView.contentDescription = group.descriptionParts().joinToString()
        }
    }
}
