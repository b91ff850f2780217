/*
 * Row presenter that wraps the section's first content entry, cast to ContentNpvrQuota, in an
 * NpvrQuotaCardModel.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector.DataPackage
import dk.torletro.navigation.ui.npvr.ContentNpvrQuota

class NpvrQuotaCardFactory(
	resources: Resources,
	mapper: ContentPresenterMapper,
) : BaseRowPresenter(resources, mapper) {

	override fun createPresenter(args: DataPackage): ContentPresenter {
		// Only index 0 is read.
		val quota = args.section.content[0] as ContentNpvrQuota

		return NpvrQuotaCardModel(quota)
	}
}
