/*
 * Empty-list placeholder made of a string resource and an image resource; its id and title are
 * fixed and never supplied.
 */
package dk.torletro.navigation.ui.placeholders.emptylist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import unnamed.ContentItem

internal data class EmptyListContent(
  @StringRes val titleResourceId: Int,
  @DrawableRes val imageResourceId: Int
) : ContentItem {
  override val id: String = ""
  override val title: String = ""
}
