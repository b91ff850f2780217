/*
 * Contract for reading the channels a user may watch, optionally together with the channel page
 * links, all as single-shot Rx results.
 */
package dk.soltanex.channels.domain

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.userInfo.model.AllowedChannel
import io.reactivex.Single

interface UserChannelsRepository {

    sealed class ChannelLoadStrategy {
        object CachedChannels : ChannelLoadStrategy()
        object FreshChannels : ChannelLoadStrategy()
    }

    fun loadAllowedChannels(loadStrategy: ChannelLoadStrategy): Single<List<AllowedChannel>>

    fun getAllChannels(): Single<List<AllowedChannel>>

    /**
     * The first list holds the allowed channels; the second holds the page links.
     */
    fun getChannelsWithPages(): Single<Pair<List<AllowedChannel>, List<ChannelPageLink>>>
}
