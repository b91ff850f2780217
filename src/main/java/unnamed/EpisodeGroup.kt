/*
 * Describes one tab; as a data class, two tabs that differ only in selected are unequal.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction

/**
 * One tab of the details page's tab bar (episodes, details, broadcasts, recordings): its title,
 * the action that selects it and the rows shown below the bar while it is selected.
 */
data class EpisodeGroup(
    val action: SynopsisAction,
    val title: String,
    val items: List<ListItem>,
    val selected: Boolean = false,
) : BaseDataModel() {
    /**
     * Always returns two parts, the fixed tag and then the title, whatever the selection.
     */
    fun descriptionParts(): List<String> = listOf("TabSelectorItem", title)
}
