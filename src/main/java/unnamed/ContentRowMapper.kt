/*
 * Turns lists of ContentSections into one flat list of presenters for a screen, with a header
 * presenter before a section's content where one applies. buildSectionRows asks rowPresenterMapper
 * for one presenter per non-empty section, while buildContentRows maps each item through
 * contentPresenterMapper in grid card layout. Both then set accessibility titles over the
 * flattened list. Headers come from createSectionHeader, and a null section list gives an empty
 * result.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import kotlin.Unit

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.section.Section
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector

import yiuo.mobile.tv.R

/**
 * Maps [ContentSection]s to [ContentPresenter]s.
 */
class ContentRowMapper(val context: Context,
                       val tracker: EventListener,
                       val displayMetrics: DisplayMetrics,
                       val contentPresenterMapper: ContentPresenterMapper,
                       val rowPresenterMapper: RowPresenterSelector,
                       val rowLimit: Int,
                       val emptyItemFactory: () -> Placeholder?,
                       val onItemClick: (ContentItem) -> Unit,
                       val onPlayClick: (String, ParcelableContentRequest, String) -> Unit) {

    fun buildSectionRows(sections: List<ContentSection>?): List<ContentPresenter> {
        // Card numbers start at 1 and advance only for content card sections, so sections card,
        // text, card get 1, null and 2.
        var cardIndex = 1
        // Counts non-header rows across all sections; the chain runs eagerly in list order, so the
        // numbering follows display order.
        var rowCounter = 0
        return sections
            ?.filter { it.content.isNotEmpty() }
            ?.flatMapIndexed { index, section ->
                val template = section.template
                val isContentCardTemplate = template is ContentSection.Template.ContentCardPortrait || template is ContentSection.Template.ContentCardLandscape
                // index is the position among the non-empty sections, not in the original list.
                val presenter = rowPresenterMapper.createPresenter(
                    tracker,
                    displayMetrics,
                    section,
                    onItemClick,
                    if (isContentCardTemplate) cardIndex++ else null,
                    index
                )

                val hasNoTitle = section.title.isNullOrEmpty()
                val isErrorOrLoading = presenter is ErrorPresenter || presenter is LoadingPresenter
                // A list presenter without rows also gets no header.
                val emptyList = presenter is ListPresenter && presenter.rows.isEmpty()

                // Add a SectionHeaderPresenter to each section, unless it has no title
                if (hasNoTitle || isErrorOrLoading || emptyList) {
                    // If there is no title, don't include the header (no header for loading and error)
                    listOf(presenter)
                } else {
                    emptyList<ContentPresenter>()
                        .asSequence()
                        .plus(createSectionHeader(section))
                        .plus(presenter)
                        .toList()
                }
            }
            ?.map { sectionOrPresenter ->
                // Section headers are named after their title, all other rows are numbered.
                sectionOrPresenter.accessibilityTitle = if (sectionOrPresenter is SectionHeaderPresenter) {
                    "Titel: ${sectionOrPresenter.title}"
                } else {
                    // A titled section A followed by an untitled one gives "Titel: A", "Række 1",
                    // "Række 2".
                    rowCounter++
                    "Række $rowCounter"
                }
                sectionOrPresenter
            }
            .orEmpty()
    }

    @Suppress("SameParameterValue")
    fun buildContentRows(title: String, sections: List<ContentSection>?, hasHeader: Boolean): List<ContentPresenter> {
        // Each section yields an optional placeholder from emptyItemFactory, then a header if
        // hasHeader, then one presenter per item; titles are then numbered from 1 over the whole
        // flattened list, so one titled section with two items and no placeholder gives "1 Title"
        // followed by the row string with 2 and 3.
        return sections
            ?.flatMap { section ->
                val key = ContentPresenterMapper.ContentPresenterKey(section.position, title)
                // Portrait and landscape card templates are copied with GRID layout; any other
                // template is passed through unchanged.
                val templateDecorator = if (section.template is ContentSection.Template.ContentCardPortrait) {
                    // Grid layout
                    (section.template as ContentSection.Template.ContentCardPortrait).copy(layout = ContentRequest.CardLayout.GRID)
                } else if (section.template is ContentSection.Template.ContentCardLandscape) {
                    // Grid layout
                    (section.template as ContentSection.Template.ContentCardLandscape).copy(layout = ContentRequest.CardLayout.GRID)
                } else {
                    section.template
                }
                val args = ContentPresenterMapper.ContentPresenterArgs(displayMetrics, templateDecorator)
                if (title.isEmpty()) {
                    section.title
                }
                // isUpcoming is passed as null when the section has no expand request.
                val presenters = section.content
                    .map { item ->
                        contentPresenterMapper.map(
                            args,
                            item,
                            onItemClick,
                            key,
                            section.expandRequest?.isUpcoming(),
                        )
                    }

                val rowContent = mutableListOf<ContentPresenter>()
                // emptyItemFactory is called once per section, so a non-null placeholder goes
                // ahead of every section.
                emptyItemFactory()?.let { rowContent.add(it) }

                if (hasHeader) {
                    rowContent.add(createSectionHeader(section))
                }
                rowContent.addAll(presenters)

                rowContent.toList()
            }
            ?.mapIndexed { index, row ->
                row.accessibilityTitle = if (row is SectionHeaderPresenter) {
                    // Use the section title as row title.
                    "${index.inc()} ${row.title}"
                } else {
                    "${context.getString(R.string.ContentDescriptionRow)} ${index.inc()}"
                }
                row
            }
            .orEmpty()
    }

    /**
     * The header carries a "show all" hint when the section has an expand request or is one of the
     * two recording sections; otherwise the hint is null.
     */
    fun createSectionHeader(section: ContentSection): SectionHeaderPresenter {
        val clickHintRes: Int?
        when {
            section.expandRequest != null -> {
                clickHintRes = R.string.ContentDescriptionShowAll
            }
            section.id == Section.GUID_MY_PAGE_RECORDINGS_RECORDED || section.id == Section.GUID_MY_PAGE_RECORDINGS_SCHEDULED -> {
                // These sections offer "show all" even without an expand request
                clickHintRes = R.string.ContentDescriptionShowAll
            }
            else -> {
                clickHintRes = null
            }
        }
        return SectionHeaderPresenter(
            headerRowSectionId = section.id,
            title = section.title,
            subtitle = section.subtitle,
            onClickHint = if (clickHintRes != null) context.getString(clickHintRes) else null,
            callback = SectionHeaderClickAction(0, section, this),
        )
    }
}
