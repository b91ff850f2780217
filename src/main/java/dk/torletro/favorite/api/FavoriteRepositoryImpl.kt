/*
 * Maps favourite add, remove and list calls onto FavoriteRestApi, passing each FavoriteType's
 * value as the API's type, and listing gathers the ids from the four per-type requests into one
 * list.
 */
package dk.torletro.favorite.api

import dk.soltanex.favorite.domain.FavoriteType

import io.reactivex.Completable
import unnamed.FavoriteRepository
import io.reactivex.Single

class FavoriteRepositoryImpl(val api: FavoriteRestApi) : FavoriteRepository{
    override fun addFavorite(id: String, type: FavoriteType): Completable = api.setFavorite(type.value,id)
    override fun removeFavorite(id: String,type : FavoriteType): Completable = api.deleteFavorite(type.value,id)

    /**
     * distinct keeps the first occurrence of each id, so an id favourited under two types appears
     * once, in the order first received.
     */
    override fun favorites(): Single<List<String>> {
        // Merges the four per-type requests. If any one fails, onErrorReturnItem ends the stream
        // with a single empty model, so only the items already received are kept.
        return Single.merge(
                api.getUserFavorites(FavoriteType.TV_SHOW.value),
                api.getUserFavorites(FavoriteType.MOVIE.value),
                api.getUserFavorites(FavoriteType.PROGRAM_SERIES.value),
                api.getUserFavorites(FavoriteType.PROGRAM.value)
        )
                .onErrorReturnItem(FavoritesApiModel(emptyList()))
                .flatMapIterable { it.lists }
                .flatMapIterable { it.items.orEmpty() }
                .map { it.id }
                .toList()
                .map { it.distinct() }
    }
}
