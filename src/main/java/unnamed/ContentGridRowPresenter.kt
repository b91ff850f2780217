/*
 * Chooses the grid layout for a content row from its section template, then hands the layout to
 * the base class to build the presenter.
 */
package unnamed

import android.content.res.Resources

import dk.torletro.content.models.contentsection.ContentSection

import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector

import yiuo.mobile.tv.R

class ContentGridRowPresenter(resources: Resources, mapper: ContentPresenterMapper) :
    BaseRowPresenter(resources, mapper) {
    override fun createPresenter(dataPackage: RowPresenterSelector.DataPackage): ContentPresenter {
        val template = dataPackage.template
        val layoutId = when (template) {
            is ContentSection.Template.PageLinkText -> {
                // Only a page-link-text template with exactly one row gets the one-row grid; any
                // other count, including 0, gets the two-row grid, and every other template gets
                // the one-row grid.
                if (template.rowCount != 1) R.layout.content_presenter_content_grid_2 else R.layout.content_presenter_content_grid_1
            }
            is ContentSection.Template.ShortcutPageLink -> {
                R.layout.content_presenter_content_grid_1
            }
            else -> R.layout.content_presenter_content_grid_1
        }
        return createRowPresenter(dataPackage, layoutId, false)
    }
}
