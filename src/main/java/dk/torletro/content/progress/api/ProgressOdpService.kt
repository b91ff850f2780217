/*
 * Retrofit endpoints for bookmarks keyed by type and flavour. setBookmark stores a position in
 * seconds for one id, and getBookmarks returns all bookmarks that match a type and flavour.
 */
package dk.torletro.content.progress.api

import unnamed.Bookmarks
import unnamed.EmptyBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.Single

interface ProgressOdpService {
    /**
     * Sends the four values as form fields in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("rest/users/bookmark")
    fun setBookmark(@Field("id") id: String,
                    @Field("type") type: String,
                    @Field("seconds") seconds: Int,
                    @Field("flavour") flavour: String
    ): Single<Response<EmptyBody>>

    /**
     * Filters by type and flavour as query parameters, the same values setBookmark sends as form
     * fields.
     */
    @GET("rest/users/bookmarks")
    fun getBookmarks(@Query("type") type: String, @Query("flavour") flavour: String) : Single<Bookmarks>
}
