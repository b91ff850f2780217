/*
 * Placeholder page-link content with a settable title whose id getter returns an empty string on
 * every call.
 */
package dk.torletro.navigation.ui.placeholders.content

import unnamed.Content

data class PlaceholderPagelinkContent(override val title: String = "") : Content {
    override val id: String
        get() = ""
}
