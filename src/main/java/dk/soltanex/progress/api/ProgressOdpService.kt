/*
 * Declares the Retrofit endpoints for writing one bookmark and reading all bookmarks for a type
 * and flavour.
 */
package dk.soltanex.progress.api

import dk.soltanex.progress.api.models.OdpUserProgress
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProgressOdpService {
    /**
     * Sends the fields as a form-encoded body. It returns the raw response, so the caller must
     * check the HTTP status.
     */
    @FormUrlEncoded
    @POST("rest/users/bookmark")
    fun setBookmark(
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("seconds") seconds: Int,
        @Field("flavour") flavour: String,
    ): Single<Response<ResponseBody>>

    /**
     * The type and flavour go in the query string, and the JSON body is parsed into
     * OdpUserProgress.
     */
    @GET("rest/users/bookmarks")
    fun getBookmarks(
        @Query("type") type: String,
        @Query("flavour") flavour: String,
    ): Single<OdpUserProgress>
}
