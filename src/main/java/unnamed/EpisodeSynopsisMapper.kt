package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.synopsis.ui.backdrop.BackdropModel
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import dk.soltanex.synopsis.ui.list.SynopsisItem
import dk.soltanex.synopsis.ui.list.cta.SynopsisCtaItem

internal class EpisodeSynopsisMapper : SynopsisLoader<Asset?> {

    /**
     * Throws ClassCastException for null or for any asset that is not an Episode.
     */
    override suspend fun loadSynopsis(asset: Asset?): SynopsisUiModel {
        val episode = asset as Asset.Episode
        val backdropModel = BackdropModel(
            mainUrl = episode.image.backdropUrl,
            secondaryUrl = episode.image.coverUrl
        )
        val primaryData = SynopsisItem.PrimaryData.Normal(
            id = episode.id,
            labelRes = 0,
            logoUrl = episode.channelLogoUrl,
            imageUrl = episode.image.coverUrl,
            title = episode.title,
            subheader = episode.subheader,
            description = null,
            durationLabel = null,
            showLogo = false
        )
        // Calls to action and components are always empty lists.
        val actions = ArrayList<SynopsisCtaItem>()
        val items = ArrayList<SynopsisItem>()

        return SynopsisUiModel(
            backdrop = backdropModel,
            primaryData = primaryData,
            ctas = actions,
            components = items
        )
    }
}
