/*
 * Turns an episode asset into a SynopsisUiModel. The backdrop and cover images form the backdrop
 * model, and the id, channel logo, cover, title and subheader form the primary data. The
 * call-to-action and item lists are passed on empty.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.synopsis.ui.backdrop.BackdropModel
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import dk.soltanex.synopsis.ui.list.SynopsisItem
import dk.soltanex.synopsis.ui.list.cta.SynopsisCtaItem

internal class EpisodeSynopsisMapper : SynopsisLoader<Asset> {

    override suspend fun loadSynopsis(asset: Asset): SynopsisUiModel {
        // The asset must be an Asset.Episode; any other subtype makes this cast throw
        // ClassCastException.
        val episode = asset as Asset.Episode
        val backdropModel = BackdropModel(
            backdrop = episode.image.backdrop,
            cover = episode.image.cover
        )
        val primaryData = SynopsisItem.PrimaryData.Normal(
            assetId = episode.id,
            channelLogo = episode.channelLogoUrl,
            cover = episode.image.cover,
            title = episode.title,
            subheader = episode.subheader
        )
        val actions = ArrayList<SynopsisCtaItem>()
        val items = ArrayList<SynopsisItem>()

        return SynopsisUiModel(
            backdropModel = backdropModel,
            primaryData = primaryData,
            callToActionData = actions,
            synopsisItems = items
        )
    }
}
