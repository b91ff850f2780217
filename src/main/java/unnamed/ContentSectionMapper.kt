/*
 * Acts as a single function object whose branch is chosen by index, so each instance always runs
 * the same branch. That branch casts both the argument and viewModel to the types it expects, and
 * a mismatched pair fails with ClassCastException. The branches push a section list to a view
 * model, replace an empty section with a placeholder, build a fixed landscape row section, or
 * format a storage percentage.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.ContentViewModel
import dk.torletro.navigation.ui.contentscreenloader.ContentLoader
import dk.torletro.navigation.ui.contentsectionloader.FactorySectionLoader
import yiuo.mobile.tv.R

class ContentSectionMapper(
    val index: Int,
    val viewModel: Any
) : UnaryFunction {
    override fun invoke(p1: Any): Any {
        return when (index) {
            0 -> {
                val list = (p1 as List<ContentSection>)
                (viewModel as ContentViewModel).sectionsLiveData.update(list)
                // This branch returns Unit because its only effect is the live-data update.
                Unit
            }
            1 -> {
                var contentSection = p1 as ContentSection
                val contentScreenLoader = viewModel as ContentLoader
                // A section with no content is replaced by a non-expiring placeholder page, so the
                // caller gets a section it can render instead of an empty one.
                if (contentSection.content.isEmpty()) {
                    val template = ContentSection.Template.EmptySubPageCard(
                        R.string.MainNothingToShowTitle,
                        R.string.GlobalPleaseTryAgainLaterTitle
                    )
                    contentSection =
                        contentScreenLoader.sectionFactory.createNonExpiringContentSection(
                            id = "EmptyPage",
                            header = "",
                            template = template,
                            content = emptyList()
                        )
                }
                contentSection
            }
            2 -> {
                val content = p1 as List<Nothing>
                val sectionLoaderHelper = viewModel as FactorySectionLoader
                val template = ContentSection.Template.ContentCardLandscape(
                    cardSize = ContentRequest.CardSize.MEDIUM,
                    cardLayout = ContentRequest.CardLayout.ROW
                )
                val settings = 1
                // Wraps the given content in a non-expiring row of medium landscape cards, under a
                // fixed id and header.
                sectionLoaderHelper.sectionFactory.createNonExpiringContentSection(
                    id = "735594b7-4a28-6169-125d-c70eca91e847-1",
                    header = "Alle optagelser",
                    content = content,
                    template = template,
                    settings = settings
                )
            }
            else -> {
                val response = p1 as DeviceListResponse
                val storageInPercentage = response.percentage
                var storageInPercentage2 = ""
                // A null percentage and any value whose integer part is 0 both give an empty
                // string. For example, 42.7 truncates to 42 and becomes "42%", while 0.4 truncates
                // to 0 and becomes "".
                if (storageInPercentage != null) {
                    storageInPercentage2 =
                        if (storageInPercentage.toInt() != 0) {
                            String.format("%d%%", storageInPercentage.toInt())
                        } else {
                            ""
                        }
                }
                storageInPercentage2
            }
        }
    }
}
