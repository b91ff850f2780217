package dk.torletro.favorite.api

import unnamed.Completable
import unnamed.Single
import unnamed.DeleteRequest
import unnamed.GetRequest
import unnamed.PostRequest
import unnamed.FormEncoded
import unnamed.Field
import unnamed.Path

@JvmSuppressWildcards
interface FavoriteRestApi {

    /**
     * The type segment takes a FavoriteType value, as passed from FavoriteRepository2.
     */
    @GetRequest("/rest/users/favorites/type/{type}")
    fun getUserFavorites(@Path("type") type: String): Single<FavoritesApiModel>

    /**
     * Sent form-encoded, with type and item_id as body fields.
     */
    @FormEncoded
    @PostRequest("/rest/users/favorite")
    fun setFavorite(@Field("type") type: String,@Field("item_id") itemId: String): Completable

    @DeleteRequest("/rest/users/favorite/type/{type}/item_id/{itemId}")
    fun deleteFavorite(@Path("type") type: String,@Path("itemId") itemId: String): Completable
}
