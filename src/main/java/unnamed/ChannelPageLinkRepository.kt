/*
 * Stores channel page links through a DAO and keeps their embedded page links in a separate
 * page-link repository. Saving writes the channel rows, then passes the page links of
 * PageLinkChannel entries to that repository. Reading maps the cached rows back, then gives each
 * PageLinkChannel entry the page link loaded by id from that repository.
 */
package unnamed

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomMapper
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomModel
import dk.torletro.content.models.pagelink.PageLink

class ChannelPageLinkRepository(
    val channelPageLinkDao: ChannelPageLinkDao,
    val pageLinkRepository: PageLinkRepository,
    val mapper: ChannelPageLinkRoomMapper
) : ChannelLinkStore {

    override fun save(content: List<ChannelPageLink>) {
        channelPageLinkDao.insert(mapper.mapToCacheModel(content))
        val pageLinkChannelPageLink: List<ChannelPageLink.LinkType.PageLinkChannel> =
            content.map { it.linkType }
                .filterIsInstance<ChannelPageLink.LinkType.PageLinkChannel>()
        pageLinkRepository.save(pageLinkChannelPageLink.map { it.pageLink })
    }

    override fun getByIds(ids: List<String>): List<ChannelPageLink> {
        val channelsCache: List<ChannelPageLinkRoomModel> = channelPageLinkDao.getByIds(ids)
        val channels: List<ChannelPageLink> = mapper.mapFromCacheModel(channelsCache)
        val pageLinkIds: List<String> = channels.map { it.linkType }
            .filterIsInstance<ChannelPageLink.LinkType.PageLinkChannel>()
            .map { it.pageLink.id }
        // Skips the second lookup when no entry links to a page.
        if (pageLinkIds.isNotEmpty()) {
            val pageLinks: List<PageLink> = pageLinkRepository.getByIds(pageLinkIds)
            val cache = pageLinks.associateBy { it.id }
            // Each PageLinkChannel must find its page link among the loaded ones; checkNotNull
            // throws IllegalStateException if the page-link repository returned nothing for that
            // id.
            return channels.map { channel ->
                when (val linkType = channel.linkType) {
                    is ChannelPageLink.LinkType.PageLinkChannel ->
                        channel.copy(
                            linkType = ChannelPageLink.LinkType.PageLinkChannel(
                                checkNotNull(cache[linkType.pageLink.id])
                            )
                        )

                    else -> channel
                }
            }
        }
        return channels
    }

}
