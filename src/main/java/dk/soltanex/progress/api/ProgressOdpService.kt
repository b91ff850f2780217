package dk.soltanex.progress.api

import dk.soltanex.progress.api.models.OdpUserProgress
import okhttp3.p
import unnamed.ApiResponse
import unnamed.AsyncResult
import unnamed.FormEncoded
import unnamed.FormField
import unnamed.HttpGet
import unnamed.HttpPost
import unnamed.QueryParam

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
