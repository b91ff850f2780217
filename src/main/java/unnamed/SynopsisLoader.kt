/*
 * Asynchronously builds the synopsis UI model for an asset.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel

interface SynopsisLoader<T : Asset> {
    suspend fun loadSynopsis(asset: T): SynopsisUiModel
}
