/*
 * Retrofit interface that fetches the user's channel page links and posts a channel order, both as
 * RxJava streams.
 */
package dk.torletro.channels.data.api

import dk.torletro.content.models.channelpagelink.network.ChannelPageLinkResponseApiModel

import retrofit2.http.FormUrlEncoded
import io.reactivex.Completable
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Field
import io.reactivex.Single

interface UserChannelsRestApi {

    @GET("/rest/users/channels?filter=channels")
    fun allChannelPageLinks(@Query("premiumsvod") userPremiumSvod: Long): Single<ChannelPageLinkResponseApiModel>

    /**
     * Form-encodes the string as the order field; the Completable carries no response body.
     */
    @FormUrlEncoded
    @POST("/rest/users/channel_order?flavour=torletro")
    fun saveChannelOrder(@Field("order") commaSeparatedChannelIds: String): Completable
}
