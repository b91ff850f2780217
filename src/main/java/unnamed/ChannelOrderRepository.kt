/*
 * Saves and loads a user's channel page links through a REST API: saving sends the links' ids as
 * one comma-separated string, and loading maps the response's channels into ChannelPageLink models
 * with the injected mapper.
 */
package unnamed

import dk.torletro.channels.data.api.UserChannelsRestApi
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.channelpagelink.network.ChannelPageLinkApiMapper
import io.reactivex.Completable

class ChannelOrderRepository(
    @JvmField val userChannelsApi: UserChannelsRestApi,
    @JvmField val channelPageLinkMapper: ChannelPageLinkApiMapper
) : ChannelRepository {

    /**
     * Links with ids a, b and c are sent as the single argument "a,b,c".
     */
    override fun saveChannelPageLinks(channels: List<ChannelPageLink>): Completable =
        channels.joinToString(",") { it.id }.let(userChannelsApi::saveChannelOrder)

    override fun allChannelPageLinks(userId: Long) =
        io.reactivex.internal.operators.single.SingleMap(
            userChannelsApi.allChannelPageLinks(userId),
            { response -> channelPageLinkMapper.map(response.channels) }
        )
}
