package unnamed

import dk.soltanex.asset.model.data.AssetType

/**
 * Paging cursors for archived, future and recorded programs, each carrying its asset type.
 */
sealed class LoadMoreData {
    data class ArchivedPrograms(val cursor: String, val assetType: AssetType) : LoadMoreData()
    data class FuturePrograms(val cursor: String, val assetType: AssetType) : LoadMoreData()
    data class RecordingPrograms(val cursor: String, val assetType: AssetType) : LoadMoreData()
}
