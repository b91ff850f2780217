/*
 * Builds content-row presenters by passing each selector data package to the base class's buildRow
 * with the content-row layout and the flag set to true.
 */
package unnamed

import android.content.res.Resources

import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector

import yiuo.mobile.tv.R

class ContentRowPresenterFactory(
    resources: Resources,
    urlCache: UrlCache
) : BaseRowPresenter(resources, urlCache){

    override fun createPresenter(dataPackage: RowPresenterSelector.DataPackage): ContentPresenter {
        return buildRow(dataPackage, R.layout.content_presenter_content_row, true)
    }
}
