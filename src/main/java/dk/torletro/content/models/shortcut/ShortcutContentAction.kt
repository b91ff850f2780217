/*
 * Lists the actions a ShortcutContent can carry, channel shop or channel page, as a Serializable
 * enum.
 */
package dk.torletro.content.models.shortcut

import java.io.Serializable

enum class ShortcutContentAction : Serializable {
    ACTION_CHANNEL_SHOP,
    ACTION_CHANNEL_PAGE
}
