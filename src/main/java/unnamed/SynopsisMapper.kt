package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisMode

/** The details page's rows of an asset, with its actions in the hero's action bar. */
interface SynopsisMapper {
    suspend fun buildSynopsis(
        asset: Asset,
        assetType: AssetType,
        actions: List<SynopsisAction>,
        mode: SynopsisMode
    ): SynopsisDataModel
}
