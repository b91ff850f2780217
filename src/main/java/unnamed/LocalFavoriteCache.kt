package unnamed

import dk.soltanex.favorite.domain.Favorite
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The favourites last fetched or set in this process; observers see every change. */
class LocalFavoriteCache {
    private val favorites = BehaviorSubject.createDefault(emptyList<Favorite>())

    fun observeAll(): Observable<List<Favorite>> = favorites

    fun save(list: List<Favorite>): Observable<List<Favorite>> {
        favorites.onNext(list)
        return favorites
    }

    @Synchronized
    fun set(assetId: String, favorite: Boolean) {
        val others = favorites.value.orEmpty().filter { it.assetId != assetId }
        favorites.onNext(if (favorite) others + Favorite(assetId) else others)
    }
}
