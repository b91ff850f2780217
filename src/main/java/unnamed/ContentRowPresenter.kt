/*
 * Gives the base row presenter the content-row layout, so each data package gets a
 * ContentPresenter built by buildRowPresenter with its flag set to true.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector
import yiuo.mobile.tv.R

class ContentRowPresenter(
    resources: Resources,
    presenterMapper: ContentPresenterMapper
) : BaseRowPresenter(resources, presenterMapper) {

    /**
     * Creates the row presenter for the content row layout
     */
    override fun createRowPresenter(dataPackage: RowPresenterSelector.DataPackage): ContentPresenter =
        buildRowPresenter(
            dataPackage,
            R.layout.content_presenter_content_row,
            true
        )
}
