/*
 * Pairs title and subtitle resources with the empty sub-page row, view type 1.
 */
package unnamed

import yiuo.mobile.tv.R

data class EmptySubPagePresenter(val titleRes: Int, val subtitleRes: Int) : ContentPresenter("", R.layout.content_presenter_empty_subpage_row), ContentPresenter.ViewTypeProvider {
    override val viewType = 1
}
