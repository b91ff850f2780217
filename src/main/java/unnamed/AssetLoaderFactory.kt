/*
 * Picks a synopsis loader for each media asset and provides the fallback mapper, which builds the
 * model from the asset's own fields without loading anything more.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.synopsis.ui.backdrop.BackdropModel
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel
import dk.soltanex.synopsis.ui.list.SynopsisItem

/** The synopsis loader of a media asset's kind (PlayerContentComponent builds its model with it). */
fun interface AssetLoaderFactory {
    /**
     * Because this is a fun interface, a lambda can serve as the factory.
     */
    operator fun invoke(mediaAsset: MediaAsset): SynopsisLoader<Asset>
}

/**
 * The synopsis model of a movie, or of an asset with no loader of its own (a trailer): its title,
 * subheader, cover and description.
 */
internal class AssetSynopsisMapper : SynopsisLoader<Asset> {
    override suspend fun loadSynopsis(asset: Asset): SynopsisUiModel {
        // Assets other than movies get a null cover, backdrop and description, so only their ids,
        // channel, title and subheader are shown.
        val movie = asset as? Asset.MovieAsset
        val cover = movie?.image?.cover
        // The backdrop falls back to the cover, so a movie with a cover but no backdrop shows the
        // cover in both places; call-to-action data starts empty.
        return SynopsisUiModel(
            backdropModel = BackdropModel(backdrop = movie?.image?.backdrop ?: cover, cover = cover),
            primaryData = SynopsisItem.PrimaryData.Normal(
                assetId = asset.id,
                channelId = asset.channelId,
                channelLogo = asset.channelLogoUrl,
                cover = cover,
                title = asset.title,
                subheader = asset.subheader
            ),
            callToActionData = ArrayList(),
            synopsisItems = listOfNotNull(movie?.description?.text?.let { SynopsisItem.Description(it) })
        )
    }
}
