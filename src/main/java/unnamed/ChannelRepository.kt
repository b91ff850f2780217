package unnamed

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import io.reactivex.Completable
import io.reactivex.Single

/** The user's channels as page links, and their order, on the backend. */
interface ChannelRepository {
    fun saveChannelPageLinks(channels: List<ChannelPageLink>): Completable

    fun allChannelPageLinks(userId: Long): Single<List<ChannelPageLink>>

    companion object {
        /** The older helpers' lookup of a channel among the loaded channels (the application's ChannelManager). */
        @JvmStatic
        fun findChannel(channelId: Int): dk.torletro.epgservice.models.EpgChannel? =
            dk.torletro.tvuniverse.TVUniverseApplication.instance.channelManager.findChannel(channelId)
    }
}
