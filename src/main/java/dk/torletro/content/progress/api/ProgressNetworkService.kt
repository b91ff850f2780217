/*
 * Retrofit endpoints for user bookmarks. setProgress posts a BookmarkBody to a path built from the
 * user and asset ids and returns the raw response. getProgress reads back that user's entries.
 */
package dk.torletro.content.progress.api

import unnamed.BookmarkBody
import retrofit2.http.Body
import unnamed.EmptyBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Response
import io.reactivex.Single

interface ProgressNetworkService {
    @POST("/bookmarks/v1/{userId}/{assetId}")
    fun setProgress(@Path("userId") userId: String,
                    @Path("assetId") assetId: String,
                    @Body body: BookmarkBody): Single<Response<EmptyBody>>

    /**
     * The entries are typed as Any, so callers get no typed model from this call.
     */
    @GET("/bookmarks/v1/{userId}")
    fun getProgress(@Path("userId") userId: String): Single<List<Any>>
}
