/*
 * Serves favorites as Rx streams from a local cache or a remote source, with duplicates by assetId
 * removed. load picks the source by LoadStrategy, fetchRemote writes remote results into the
 * cache, and observeFavorite turns the cached stream into a yes/no flag.
 */
package dk.soltanex.favorite.domain

import io.reactivex.Observable
import unnamed.LocalFavoriteCache
import unnamed.RemoteFavoriteSource

class FavoriteRepository(
    private val remoteDataSource: RemoteFavoriteSource,
    private val localCache: LocalFavoriteCache
) {

    enum class LoadStrategy {
        CACHE, REFRESH
    }

    fun load(strategy: LoadStrategy): Observable<List<Favorite>> = when (strategy) {
        // An empty cache emission triggers a remote fetch instead of emitting an empty list.
        LoadStrategy.CACHE -> localCache.observeAll().flatMap { favorites ->
            if (favorites.isEmpty()) fetchRemote() else Observable.just(favorites)
        }
        LoadStrategy.REFRESH -> fetchRemote()
    }.map { favorites -> favorites.distinctBy { it.assetId } }
        .distinctUntilChanged()

    /**
     * Emits true while any favorite in the list has the given assetId.
     */
    fun observeFavorite(assetId: String): Observable<Boolean> = load(LoadStrategy.CACHE) // Always read from cache
        .map { favorites ->
        favorites.any {
            it.assetId == assetId
        }
    }

    // Fetches from remote and stores the result; falls back to the cache on error
    fun fetchRemote(): Observable<List<Favorite>> = remoteDataSource.fetchAll()
        .toObservable()
        .flatMap { favorites ->
            localCache.save(favorites)
        }
        .onErrorResumeNext(localCache.observeAll())
}
