/*
 * Lists the kinds a ShortcutContent can have, list or event, as a Serializable enum.
 */
package dk.torletro.content.models.shortcut

import java.io.Serializable

enum class ShortcutContentType : Serializable {
    LIST,
    EVENT
}
