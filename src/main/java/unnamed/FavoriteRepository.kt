/*
 * Reactive favourites access: add and remove either complete or fail, and favorites() emits one
 * list of strings or an error.
 */
package unnamed

import dk.soltanex.favorite.domain.FavoriteType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Add and remove are keyed by both id and favorite type.
 */
interface FavoriteRepository {
    fun addFavorite(id: String, type: FavoriteType): Completable
    fun removeFavorite(id: String, type: FavoriteType): Completable
    fun favorites(): Single<List<String>>
}
