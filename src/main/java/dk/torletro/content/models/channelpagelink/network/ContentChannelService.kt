/*
 * Retrofit GET whose full address is supplied at call time through @Url; it emits the wrapped
 * response once.
 */
package dk.torletro.content.models.channelpagelink.network

import retrofit2.http.GET
import retrofit2.Response
import io.reactivex.Single
import retrofit2.http.Url

interface ContentChannelService {
    @GET
    fun getChannelsSectionCall(
        @Url requestUrl: String
    ): Single<Response<ChannelPageLinkResponseApiModel>>
}
