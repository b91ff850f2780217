package unnamed

import dk.soltanex.favorite.domain.FavoriteType

/**
 * Add and remove are keyed by both id and favorite type.
 */
interface FavoriteRepository {
    fun addFavorite(id: String, favoriteType: FavoriteType): CompletableResult
    fun removeFavorite(id: String, favoriteType: FavoriteType): CompletableResult
    fun getFavorites(): io.reactivex.internal.operators.single.SingleMap<*, *>
}
