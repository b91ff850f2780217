package dk.torletro.channels.data.api

import dk.torletro.content.models.channelpagelink.network.ChannelPageLinkResponseApiModel

import retrofit2.http.FormUrlEncoded as ca2
import io.reactivex.Completable as cl0
import retrofit2.http.Query as jy4
import retrofit2.http.POST as kf4
import retrofit2.http.GET as lf2
import retrofit2.http.Field as q22
import io.reactivex.Single as yq5

interface UserChannelsRestApi {

    @lf2("/rest/users/channels?filter=channels")
    fun allChannelPageLinks(@jy4("premiumsvod") userPremiumSvod: Long): yq5<ChannelPageLinkResponseApiModel>

    /**
     * Channel ids are sent as one string in the order to save, e.g. "12,7,3".
     */
    @ca2
    @kf4("/rest/users/channel_order?flavour=torletro")
    fun saveChannelOrder(@q22("order") commaSeparatedChannelIds: String): cl0
}
