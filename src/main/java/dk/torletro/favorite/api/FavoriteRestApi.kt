/*
 * Retrofit API that lists, adds and removes a user's favorites by type and item id, returning
 * RxJava types.
 */
package dk.torletro.favorite.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.Path

/**
 * Keeps wildcards out of the Java signatures of the generic types Retrofit reads.
 */
@JvmSuppressWildcards
interface FavoriteRestApi {

    /**
     * The type segment takes a FavoriteType value, as passed from FavoriteRepositoryImpl.
     */
    @GET("/rest/users/favorites/type/{type}")
    fun getUserFavorites(@Path("type") type: String): Single<FavoritesApiModel>

    /**
     * Sends type and item_id as a form-encoded body, not in the path.
     */
    @FormUrlEncoded
    @POST("/rest/users/favorite")
    fun setFavorite(@Field("type") type: String,@Field("item_id") itemId: String): Completable

    @DELETE("/rest/users/favorite/type/{type}/item_id/{itemId}")
    fun deleteFavorite(@Path("type") type: String,@Path("itemId") itemId: String): Completable
}
