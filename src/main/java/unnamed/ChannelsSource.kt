/*
 * Exposes the user's channel page links as one Rx Single result.
 */
package unnamed

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import io.reactivex.Single

/** The user's channels as page links, in the user's order. */
interface ChannelsSource {
    val pages: Single<List<ChannelPageLink>>
}
