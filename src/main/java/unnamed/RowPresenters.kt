/*
 * Section presenters of a content page. RowPresenterCreators names one creator per section
 * template; only contentCardPortrait is required, and every other template defaults to it. A
 * creator turns RowPresenterSelector's data package into a presenter. CardRowCreator maps each
 * item to a card and wraps the cards in a ListPresenter, whose bind fills a horizontal
 * RecyclerView. SectionHeaderPresenter and SectionHeaderClickAction give a section its title and
 * its view-all action.
 */
package unnamed

import kotlin.Unit
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.content.models.contentsection.ContentSection
import yiuo.mobile.tv.R

/** A horizontal row of cards (the presenters in rows). */
class ListPresenter(override val id: String, val rows: List<ContentPresenter>) :
    ContentPresenter(id, R.layout.content_presenter_content_row) {
    override fun bind(view: View) {
        super.bind(view)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A recycled view keeps its layout manager and adapter, so each is set only on the first
        // bind, and later binds only submit the new rows.
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // If the view holds an adapter of another type, the cast gives null and a new
        // ContentRowAdapter replaces it.
        val adapter = list.adapter as? ContentRowAdapter ?: ContentRowAdapter(emptySet()).also { list.adapter = it }
        adapter.submit(rows)
    }
}

/** The title over a section; with a click hint it also offers "view all". */
class SectionHeaderPresenter(
    val headerRowSectionId: String,
    val title: String,
    val subtitle: String?,
    val onClickHint: String?,
    val callback: () -> Unit,
) : ContentPresenter("header_$headerRowSectionId", R.layout.content_presenter_section_header) {
    /**
     * The header_ prefix keeps the header's id apart from its row's: section s1 gives header_s1
     * here, while CardRowCreator gives its row the bare id s1.
     */
    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title).text = title
        val viewAll = view.findViewById<TextView>(R.id.viewAll)
        // Without a hint the view-all label is gone; the listener is set either way, since a gone
        // view gets no clicks.
        viewAll.visibility = if (onClickHint != null) View.VISIBLE else View.GONE
        viewAll.text = onClickHint
        viewAll.setOnClickListener { callback() }
    }
}

/** Shown while a section loads. */
class LoadingPresenter(override val id: String) : ContentPresenter(id, R.layout.content_presenter_loading)

/** Shown where a section failed to load. */
class ErrorPresenter(override val id: String) : ContentPresenter(id, R.layout.content_presenter_loading)

/** "View all" of a section header: opens the section's expand request. */
class SectionHeaderClickAction(val kind: Int, val section: ContentSection, val mapper: ContentRowMapper) : () -> Unit {
    override fun invoke() {
        // A section with no expand request does nothing when clicked.
        val request = section.expandRequest ?: return
        mapper.onPlayClick(section.id, dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest(request), section.title)
    }
}

/** Makes a section's row presenter from the data package RowPresenterSelector hands it. */
fun interface RowPresenterCreator {
    fun create(data: dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector.DataPackage): ContentPresenter
}

/** A row of the section's items, each card made by the content presenter mapper. */
class CardRowCreator(private val mapper: ContentPresenterMapper) : RowPresenterCreator {
    override fun create(data: dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector.DataPackage): ContentPresenter {
        // The key pairs the section's position with its title, and the args carry the metrics and
        // template; each is handed unchanged to every card in the row.
        val key = ContentPresenterMapper.ContentPresenterKey(data.position, data.section.title)
        val args = ContentPresenterMapper.ContentPresenterArgs(data.metrics, data.template)
        // A missing click handler becomes a no-op, so the mapper always gets a function.
        val onClick = data.onClick ?: {}
        // Items are mapped in order, each with null as the last argument, and the row takes the
        // section's id.
        return ListPresenter(data.section.id, data.section.content.map { mapper.map(args, it, onClick, key, null) })
    }
}

/** The row creator of each section template. */
class RowPresenterCreators(
    val contentCardPortrait: RowPresenterCreator,
    val contentCardLandscape: RowPresenterCreator = contentCardPortrait,
    val emptyListCard: RowPresenterCreator = contentCardPortrait,
    val pageLinkText: RowPresenterCreator = contentCardPortrait,
    val pageLinkIcon: RowPresenterCreator = contentCardPortrait,
    val pageLinkChannel: RowPresenterCreator = contentCardPortrait,
    val promoCard: RowPresenterCreator = contentCardPortrait,
    val npvrQuotaBanner: RowPresenterCreator = contentCardPortrait,
)
