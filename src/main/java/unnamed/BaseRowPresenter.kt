/*
 * Subclasses supply createPresenter; callers reach it only through the RowPresenterCreator entry
 * point create, which passes the selector's data package straight through.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector

/**
 * Base of the row creators that make a section's row from the data package that
 * RowPresenterSelector hands them, with the resources and the card mapper.
 */
abstract class BaseRowPresenter(val resources: Resources, val mapper: ContentPresenterMapper) : RowPresenterCreator {

    abstract fun createPresenter(dataPackage: RowPresenterSelector.DataPackage): ContentPresenter

    /**
     * Forwards unchanged, so all per-row logic belongs in createPresenter.
     */
    override fun create(data: RowPresenterSelector.DataPackage): ContentPresenter = createPresenter(data)
}
