/*
 * Describes one settings row: the page it belongs to, its title and subtitle, and the action
 * called on click.
 */
package unnamed

import dk.torletro.settings.model.SettingsPageId

data class SettingsTitleSubtitleItem(
    val pageId: SettingsPageId,
    val title: String,
    val subtitle: String,
    val onClickAction: Function0<kotlin.Unit>
)
