package dk.torletro.channels.data.api

import dk.torletro.content.models.channelpagelink.network.ChannelPageLinkResponseApiModel

import unnamed.ca2
import unnamed.cl0
import unnamed.jy4
import unnamed.kf4
import unnamed.lf2
import unnamed.q22
import unnamed.yq5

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
