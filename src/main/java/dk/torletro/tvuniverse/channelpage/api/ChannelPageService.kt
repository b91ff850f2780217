package dk.torletro.tvuniverse.channelpage.api

import unnamed.Body
import unnamed.ChannelPageSection
import unnamed.GET
import unnamed.Headers
import unnamed.POST
import unnamed.RequestBody
import unnamed.Response
import unnamed.ResponseBody
import unnamed.RxSingle
import unnamed.Url

interface ChannelPageService {

    @GET
    fun getChannelPageSection(@Url url: String): RxSingle<Response<ChannelPageSection>>

    /**
     * The body must already be form-encoded to match this Content-Type header.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/rest/users/channel_clicked")
    fun channelClicked(@Body body: RequestBody): RxSingle<Response<ResponseBody>>
}
