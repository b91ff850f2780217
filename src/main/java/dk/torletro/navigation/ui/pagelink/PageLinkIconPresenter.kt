/*
 * Presents a page link as an icon tied to one content item, and holds a callback that takes a
 * ContentItem. The layout resource handed to ContentPresenter is chosen once, from the layout
 * type. Value equality and hashing use id, icon, size and content, so two presenters for the same
 * link compare equal even when their callbacks differ.
 */
package dk.torletro.navigation.ui.pagelink

import androidx.annotation.DrawableRes

import unnamed.ContentItem
import unnamed.ContentPresenter
import yiuo.mobile.tv.R

class PageLinkIconPresenter(
  override val id: String,
  @DrawableRes val iconRes: Int,
  val iconSize: Int,
  val content: ContentItem,
  val onClick: (ContentItem) -> Unit,
  val layoutType: LayoutType
) : ContentPresenter(
  id,
  when (layoutType) {
    /**
     * The when covers both enum values, so every presenter gets a layout: ROUND uses the standard
     * icon layout and RECTANGLE the large one.
     */
    LayoutType.ROUND -> R.layout.presenter_page_link_icon
    LayoutType.RECTANGLE -> R.layout.presenter_page_link_icon_large
  }
) {

  // onClick and layoutType are not part of equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PageLinkIconPresenter

    if (id != other.id) return false
    if (iconRes != other.iconRes) return false
    if (iconSize != other.iconSize) return false
    if (content != other.content) return false

    return true
  }

  // Hashes exactly the four fields that equals compares, using the usual 31 multiplier, so equal
  // presenters always have equal hash codes.
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + iconRes
    result = 31 * result + iconSize
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String {
    return "PageLinkIconPresenter(id=$id, iconRes=$iconRes, iconSize=$iconSize, content=$content, onClick=$onClick, layoutType=$layoutType)"
  }

  enum class LayoutType { ROUND, RECTANGLE }
}
