/*
 * Describes one episode row in a details list: its content tile, optional extra text, whether play
 * is enabled and an optional more-actions navigation.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction

data class EpisodeRowItem(
    val content: ContentTileDataModel,
    val extraInfo: String?,
    val playEnabled: Boolean,
    val moreButtonAction: SynopsisAction.NavigateMoreActions?
) : DetailsListRow() {
    /**
     * The id is computed on every read by passing itemName between two fixed labels to build.
     */
    override val id: String
        get() = build(
            "PlayImageView",
            itemName,
            "MoreActionsButton"
        )

    override fun toString(): String {
        return "MobileContentRowDataModel(content=$content, extraInfo=$extraInfo, playEnabled=$playEnabled, moreButtonAction=$moreButtonAction)"
    }
}
