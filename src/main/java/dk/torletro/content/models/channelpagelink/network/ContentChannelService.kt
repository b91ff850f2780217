package dk.torletro.content.models.channelpagelink.network

import unnamed.GET
import unnamed.Response
import unnamed.Single
import unnamed.Url

interface ContentChannelService {
    @GET
    fun getChannelsSectionCall(
        @Url requestUrl: String
    ): Single<Response<ChannelPageLinkResponseApiModel>>
}
