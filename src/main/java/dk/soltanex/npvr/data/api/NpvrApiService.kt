/*
 * Retrofit declarations for network recording calls: listing recordings and series, creating,
 * keeping and deleting recordings, toggling series recording and reading the account quota. Each
 * call returns an RxJava Observable of a Retrofit Response, so HTTP error statuses arrive as
 * Responses to inspect rather than as stream errors.
 */
package dk.soltanex.npvr.data.api

import dk.soltanex.npvr.data.api.model.NpvrQuotaApiModel
import dk.soltanex.npvr.data.api.model.NpvrRecordingListApiModel
import dk.soltanex.npvr.data.api.model.NpvrSeriesListApiModel
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.Response

interface NpvrApiService {

    @GET("records/recordingslist")
    fun getRecordings(): Observable<Response<NpvrRecordingListApiModel>>

    @GET("records/serieslist")
    fun getSeriesRecordings(): Observable<Response<NpvrSeriesListApiModel>>

    /**
     * Boolean path values are written with toString, so setSeriesRecording("abc", true) requests
     * records/series/abc/true.
     */
    @PUT("records/series/{series_id}/{enabled}")
    fun setSeriesRecording(@Path("series_id") series_id: String, @Path("enabled") enabled: Boolean): Observable<Response<ResponseBody>>

    @GET("records/recordingslist/series_id/{series_id}")
    fun getRecordingsBySeriesId(@Path("series_id") seriesId: String): Observable<Response<NpvrRecordingListApiModel>>

    /**
     * automaticDelete fills the second path segment as true or false.
     */
    @POST("records/event_create/{event_id}/{automatic_delete_when_quota_reached}")
    fun createRecording(
        @Path("event_id") eventId: String,
        @Path("automatic_delete_when_quota_reached") automaticDelete: Boolean
    ): Observable<Response<ResponseBody>>

    @DELETE("records/event_delete/{record_id}")
    fun deleteRecording(@Path("record_id") recordId: String): Observable<Response<ResponseBody>>

    @DELETE("records/series/{series_id}/Recorded")
    fun deleteSeriesRecording(@Path("series_id") seriesId: String): Observable<Response<ResponseBody>>

    @POST("records/event_tokeep/{record_id}/{tokeep}")
    fun keepRecording(@Path("record_id") recordId: String, @Path("tokeep") toKeep: Boolean): Observable<Response<ResponseBody>>

    /**
     * The quota comes from the accounts endpoint, not from a records path.
     */
    @GET("accounts")
    fun getPvrQuota(): Observable<Response<NpvrQuotaApiModel>>
}
