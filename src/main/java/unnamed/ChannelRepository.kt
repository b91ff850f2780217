/*
 * Declares saving and loading the user's channel page links. A default refresh reloads the allowed
 * channels through Koin, and a static lookup reads the application's channel manager.
 */
package unnamed

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

/** The user's channels as page links, and their order, on the backend. */
interface ChannelRepository {
    fun saveChannelPageLinks(channels: List<ChannelPageLink>): Completable

    fun allChannelPageLinks(userId: Long): Single<List<ChannelPageLink>>

    /** After a change of order: the user's channels are loaded anew, so the guide lists them in the new order. */
    fun refresh() {
        // The load runs on the IO scheduler and refresh returns before it ends; an error is only
        // logged.
        org.koin.core.context.GlobalContext.get().get<dk.soltanex.channels.domain.UserChannelsRepository>()
            .loadAllowedChannels(dk.soltanex.channels.domain.UserChannelsRepository.ChannelLoadStrategy.FreshChannels)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { Timber.e(it) })
    }

    /**
     * The lookup returns null until the channel manager has loaded its list.
     */
    companion object {
        /** The older helpers' lookup of a channel among the loaded channels (the application's ChannelManager). */
        @JvmStatic
        fun findChannel(channelId: Int): dk.torletro.epgservice.models.EpgChannel? =
            dk.torletro.tvuniverse.TVUniverseApplication.instance.channelManager.findChannel(channelId)
    }
}
