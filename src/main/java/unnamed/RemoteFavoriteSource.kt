/*
 * Maps each favourite id the backend returns into a Favorite, keeping the backend's order.
 */
package unnamed

import dk.soltanex.favorite.domain.Favorite
import io.reactivex.Single

/** The user's favourites as the backend keeps them (all types, by id). */
class RemoteFavoriteSource(private val api: FavoriteRepository) {
    fun fetchAll(): Single<List<Favorite>> = api.favorites().map { ids -> ids.map { Favorite(it) } }
}
