/*
 * Minimal ContentItem with only an id and a title, both optional.
 */
package dk.torletro.navigation.ui.placeholders.content

import unnamed.ContentItem

internal data class PlaceholderContent(
  override val id: String = "",
  override val title: String = ""
) : ContentItem
