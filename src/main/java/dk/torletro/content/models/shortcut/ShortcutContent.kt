/*
 * Describes a shortcut item: the id and title satisfy ContentItem, and it adds an optional action,
 * type and icon key plus a required path.
 */
package dk.torletro.content.models.shortcut

import unnamed.ContentItem

data class ShortcutContent(
    override val id: String,
    override val title: String,
    val action: ShortcutContentAction?,
    val shortcutType: ShortcutContentType?,
    val iconKey: String?,
    val path: String
) : ContentItem
