/*
 * Declares Retrofit endpoints returning RxJava Singles that wrap the full Response: one fetches a
 * channel page section from a caller-supplied URL, the other posts a channel click.
 */
package dk.torletro.tvuniverse.channelpage.api

import retrofit2.http.Body
import unnamed.ChannelPageSection
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import okhttp3.RequestBody
import retrofit2.Response
import okhttp3.ResponseBody
import io.reactivex.Single
import retrofit2.http.Url

interface ChannelPageService {

    @GET
    fun getChannelPageSection(@Url url: String): Single<Response<ChannelPageSection>>

    /**
     * The caller must encode the body as form data itself.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/rest/users/channel_clicked")
    fun channelClicked(@Body body: RequestBody): Single<Response<ResponseBody>>
}
