/*
 * Passes the user's allowed channels, as an Rx stream delivers them, to the TV guide's logo
 * column.
 */
package unnamed

import dk.torletro.tvuniverse.epg.VerticalViewPagerWithHeaderMenu
import dk.torletro.userInfo.model.AllowedChannel

import io.reactivex.functions.Consumer

/** Hands the user's channels to the TV guide's channel column (action 5). */
class ChannelsConsumer(private val action: Int, private val view: VerticalViewPagerWithHeaderMenu) : Consumer<List<AllowedChannel>> {
    override fun accept(channels: List<AllowedChannel>) {
        // Only action 5 reaches the adapter; any other value drops the list unseen.
        if (action == 5) view.logosAdapter.setChannels(channels)
    }
}
