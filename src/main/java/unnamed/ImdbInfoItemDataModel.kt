/*
 * Holds the data model for the info table's IMDb entry and the click listener that sends the
 * entry's link action onto the item view's event flow.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction

/** The info table's IMDb score; tapped, its IMDb page. */
data class ImdbInfoItemDataModel(
    val imdbScoreData: ImdbScoreData,
    val action: SynopsisAction.NavigateExternalLink,
) : TypedTitleItem("IMDb") {
    override fun getTypeName() = "ImdbInfoItem"

    fun getDescriptionParts(): List<String> = listOf(imdbScoreData.score, imdbScoreData.maxScore, imdbScoreData.votes)
}

/** The IMDb item's icon: the item's link, as the page's click event. */
class ImdbInfoItemClickListener(
    private val view: dk.torletro.synopsis.ui.rows.info.item.imdb.ImdbInfoItemView,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // Does nothing until the view has a model; tryEmit never suspends, and its result is not
        // checked.
        view.dataModel?.let { view.eventFlow.tryEmit(dk.torletro.synopsis.ui.UIEvent.ItemClicked(it.action)) }
    }
}
