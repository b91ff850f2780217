/*
 * Changes one asset's favourite status: maps the asset type to the backend's favourite type, waits
 * for the add or remove call, then records the new status in the local cache, returning the
 * outcome as a Result.
 */
package unnamed

import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.favorite.domain.FavoriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets an asset's favourite status on the backend, then in the local cache. */
class SetProgramFavoriteUseCase(
    private val remote: FavoriteRepository,
    private val cache: LocalFavoriteCache,
) {
    data class Params(val assetId: String, val assetName: String, val assetType: AssetType, val status: Boolean)

    /**
     * Runs on the IO dispatcher because blockingAwait blocks the thread; runCatching turns any
     * exception into a failed Result instead of throwing it to the caller.
     */
    suspend operator fun invoke(params: Params): Result<kotlin.Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val type = favoriteTypeOf(params.assetType)
            val call = if (params.status) remote.addFavorite(params.assetId, type)
            else remote.removeFavorite(params.assetId, type)
            // Rethrows the remote error, so a failed call leaves the cache untouched.
            call.blockingAwait()
            cache.set(params.assetId, params.status)
        }
    }

    /**
     * The when has no else, so a new AssetType constant needs a case here before the code
     * compiles; for example EPISODE_ASSET is filed as MOVIE and LIVE_PROGRAM_ASSET as PROGRAM.
     */
    private fun favoriteTypeOf(assetType: AssetType): FavoriteType = when (assetType) {
        AssetType.SUBSCRIPTION_MOVIE_ASSET, AssetType.RENTAL_MOVIE_ASSET, AssetType.EPISODE_ASSET -> FavoriteType.MOVIE
        AssetType.SERIES_ASSET -> FavoriteType.TV_SHOW
        AssetType.PROGRAM_ASSET, AssetType.LIVE_PROGRAM_ASSET, AssetType.RECORDING_PROGRAM_ASSET -> FavoriteType.PROGRAM
    }
}
