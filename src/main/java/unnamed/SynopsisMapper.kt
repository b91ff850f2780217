package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.synopsis.SynopsisMode

/**
 * Result type is untyped; callers must know what shape each mode yields.
 */
interface SynopsisMapper {
    suspend fun resolve(
        asset: Asset,
        assetType: AssetType,
        includes: List<*>,
        mode: SynopsisMode
    ): Any?
}
