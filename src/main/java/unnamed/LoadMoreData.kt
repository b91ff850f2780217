package unnamed

import dk.soltanex.asset.model.data.AssetType

/**
 * Paging cursors of a program's episode lists: reset to the first page, the next (coming up) and
 * the previous (recorded) page of a series, each carrying its asset type.
 */
sealed class LoadMoreData {
    abstract val seriesId: String
    abstract val assetType: AssetType

    data class ResetLoadMore(override val seriesId: String, override val assetType: AssetType) : LoadMoreData()
    data class NextPageLoadMore(override val seriesId: String, override val assetType: AssetType) : LoadMoreData()
    data class PreviousPageLoadMore(override val seriesId: String, override val assetType: AssetType) : LoadMoreData()
}
