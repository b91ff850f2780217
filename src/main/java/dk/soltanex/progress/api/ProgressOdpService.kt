package dk.soltanex.progress.api

import dk.soltanex.progress.api.models.OdpUserProgress
import okhttp3.ResponseBody as p
import retrofit2.Response as ApiResponse
import io.reactivex.Single as AsyncResult
import retrofit2.http.FormUrlEncoded as FormEncoded
import retrofit2.http.Field as FormField
import retrofit2.http.GET as HttpGet
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query as QueryParam

interface ProgressOdpService {
    /**
     * Form-encoded POST; seconds is the playback position, sent alongside id, type and flavour.
     */
    @FormEncoded
    @HttpPost("rest/users/bookmark")
    fun setBookmark(
        @FormField("id") id: String,
        @FormField("type") type: String,
        @FormField("seconds") seconds: Int,
        @FormField("flavour") flavour: String,
    ): AsyncResult<ApiResponse<p>>

    /**
     * Returns all bookmarks for one type and flavour, wrapped in OdpUserProgress.
     */
    @HttpGet("rest/users/bookmarks")
    fun getBookmarks(
        @QueryParam("type") type: String,
        @QueryParam("flavour") flavour: String,
    ): AsyncResult<OdpUserProgress>
}
