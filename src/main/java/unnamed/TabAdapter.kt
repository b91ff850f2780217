/*
 * Assigning items always rebinds the adapter, even when the new list equals the old one. Each
 * holder is registered as it is created.
 */
package unnamed

import android.view.ViewGroup

/** The tab bar's tabs; a tapped tab goes to [listener]. */
internal class TabAdapter : BaseListAdapter<EpisodeGroup, TabSelectorViewHolder>() {
    var items: List<EpisodeGroup> = emptyList()
        set(value) {
            field = value
            bind(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabSelectorViewHolder(parent.context).also { registerViewHolder(it) }
}
