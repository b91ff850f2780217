package dk.torletro.synopsis.ui.rows.season.selector

import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel
import unnamed.BaseDataModel
import java.io.Serializable

data class SeasonSelectorDataModel(
    val items: LinkedHashMap<Int, SeasonSelectorItemDataModel>,
    var selected: Selected,
) : BaseDataModel(0), Serializable {

    /**
     * Falls back to the bare season number when no item exists for the selected season, so a
     * season 3 with no item shows "3".
     */
    val displayText get() = items.get(selected.season)?.text ?: selected.season.toString()

    /** Who shows the selection (the season explorer): told at once and on each change. */
    @Transient
    private var listeners: MutableList<(SeasonSelectorDataModel) -> Unit>? = null

    fun addListener(listener: (SeasonSelectorDataModel) -> Unit) {
        listeners = (listeners ?: mutableListOf()).apply { add(listener) }
        listener(this)
    }

    fun notifyChanged() {
        listeners?.forEach { it(this) }
    }

    /**
     * Only season is compared by equals; hashCode and toString add a fixed episode of 1 that never
     * varies.
     */
    data class Selected(val season: Int) {
        // The episode is always the first one
        override fun hashCode() = season.hashCode() * 31 + 1.hashCode()

        override fun toString() = "Selected(season=$season, episode=1)"
    }
}
