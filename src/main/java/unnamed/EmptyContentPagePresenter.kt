/*
 * Presents an empty-content page from an optional image resource and title and subtitle string
 * resources. Equality covers those three ids, so identical empty states compare equal.
 */
package unnamed

import yiuo.mobile.tv.R

internal class EmptyContentPagePresenter(
  private val imageRes: Int?,
  private val titleRes: Int,
  private val subtitleRes: Int
) : ContentPresenter(
  "",
  layout = R.layout.content_presenter_empty_content_page,
),
  ContentPresenter.ViewTypeProvider {

  override val viewType: Int = 1

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EmptyContentPagePresenter) return false

    if (imageRes != other.imageRes) return false
    if (titleRes != other.titleRes) return false
    if (subtitleRes != other.subtitleRes) return false

    return true
  }

  override fun hashCode(): Int {
    // A null image contributes 0. For imageRes null, titleRes 5 and subtitleRes 7, the hash is
    // (0*31+5)*31+7 = 162.
    var result = imageRes?.hashCode() ?: 0
    result = 31 * result + titleRes
    result = 31 * result + subtitleRes
    return result
  }

  override fun toString(): String {
    return "EmptyContentPagePresenter(imageRes=$imageRes, titleRes=$titleRes, subtitleRes=$subtitleRes)"
  }


}
