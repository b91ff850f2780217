/*
 * In-memory favourites: the list sits in a BehaviorSubject that replays the latest value to new
 * subscribers, and each set also emits the asset id on a PublishSubject that only current
 * subscribers see.
 */
package unnamed

import dk.soltanex.favorite.domain.Favorite
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The favourites last fetched or set in this process; observers see every change. */
class LocalFavoriteCache {
    private val favorites = BehaviorSubject.createDefault(emptyList<Favorite>())

    private val changes = PublishSubject.create<String>()

    fun observeAll(): Observable<List<Favorite>> = favorites

    /** The id of each asset whose favourite status is set here, at each change. */
    fun observeChanges(): Observable<String> = changes

    fun save(list: List<Favorite>): Observable<List<Favorite>> {
        favorites.onNext(list)
        return favorites
    }

    @Synchronized
    fun set(assetId: String, favorite: Boolean) {
        // Removes any entry for this id first, so setting true twice keeps one entry, and setting
        // false on an absent id still emits.
        val others = favorites.value.orEmpty().filter { it.assetId != assetId }
        favorites.onNext(if (favorite) others + Favorite(assetId) else others)
        changes.onNext(assetId)
    }
}
