/*
 * Retrofit API for the recommendations backend that reads and sets the opt-in flag, posts events
 * and posts recommend requests. Each endpoint is declared twice: the RxJava form reports a failed
 * HTTP status as an error, while the suspend form returns the raw Response and leaves the status
 * check to the caller.
 */
package dk.soltanex.recommendations

import dk.soltanex.recommendations.model.OptedApiModel
import dk.soltanex.recommendations.model.RecommendationEventApiModel
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RecommendationsService {

    @GET("recommendations/opt")
    fun isOptedInRx(): Single<OptedApiModel>

    @GET("recommendations/opt")
    suspend fun isOptedIn(): Response<OptedApiModel>

    @POST("recommendations/opt")
    fun setOptInRx(@Body optedApiModel: OptedApiModel): Completable

    @POST("recommendations/opt")
    suspend fun setOptIn(@Body optedApiModel: OptedApiModel): Response<ResponseBody>

    @POST("recommendations/event")
    fun eventRx(@Body event: RecommendationEventApiModel): Completable

    @POST("recommendations/event")
    suspend fun event(@Body event: RecommendationEventApiModel): Response<ResponseBody>

    /**
     * Takes the same event body as the event endpoint; only the path differs.
     */
    @POST("recommendations/recommend")
    fun recommendRx(@Body event: RecommendationEventApiModel): Completable

    @POST("recommendations/recommend")
    suspend fun recommend(@Body event: RecommendationEventApiModel): Response<ResponseBody>

}
