/*
 * Lists three display modes for an action button; hasIcon and hasText say which parts each mode
 * shows, and ICON_AND_TEXT shows both.
 */
package dk.torletro.synopsis.ui.rows.hero.actionbar.item

enum class ActionButtonType {
    ICON_AND_TEXT,
    TEXT_ONLY,
    ICON_ONLY;

    val hasIcon: Boolean
        get() = when (this) {
            ICON_AND_TEXT, ICON_ONLY -> true
            TEXT_ONLY -> false
        }

    val hasText: Boolean
        get() = when (this) {
            ICON_AND_TEXT, TEXT_ONLY -> true
            ICON_ONLY -> false
        }
}
