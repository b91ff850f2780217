/*
 * Holds the configuration repository and the sortable channels repository that the channel page
 * mapper reads.
 */
package unnamed

import datamanager.models.Navigation
import dk.soltanex.channels.domain.SortableChannelsRepository
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** The older screens' configuration: the menu's pages, and a channel page's channels (the user's, in their saved order). */
class ConfigurationClient(@JvmField val repository: ConfigurationRepository, private val channels: SortableChannelsRepository) {

    /** The channel page's lists: the user's channel page links, in the order saved on the backend. */
    class ChannelListMapper(private val client: ConfigurationClient) : Function<Navigation, SingleSource<List<ChannelList>>> {
        /**
         * Ignores the page argument and always emits a one-element list: a single ChannelList
         * holding every channel link as an id and title item, in the repository's order.
         */
        override fun apply(page: Navigation): SingleSource<List<ChannelList>> =
            client.channels.getAllChannelPageLinks().map { links -> listOf(ChannelList(links.map { ChannelItem(it.id, it.title) })) }
    }
}
