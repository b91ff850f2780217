/*
 * Supplies channel content to callers. fetchAllChannels reads the section cached under the fixed
 * key ALL_CHANNELS as channel output and pairs it with a paging step in a MappedFlow. channelPages
 * hands this source and the given links to a ChannelPagesBlock inside a BlockFlow.
 */
package unnamed

import dk.torletro.content.models.contentsection.ContentSectionFactory
import dk.torletro.content.models.section.client.persistence.ContentSectionCache
import dk.torletro.content.utils.OutputContentType

class ChannelPageSource(
    val sectionCache: ContentSectionCache,
    val sectionFactory: ContentSectionFactory
) : ChannelPageProvider {

    override fun fetchAllChannels(): MappedFlow<*> {
        val sectionKey = "ALL_CHANNELS"
        val cachedSection = sectionCache.getSection(sectionKey, OutputContentType.OUT_CHANNELS)
        // The mapper and transform step are built fresh on each call.
        val mapper = ChannelMapper(3)
        val paging = TransformStep(4, mapper)
        return MappedFlow(cachedSection, paging)
    }

    override fun channelPages(channelPageLinks: List<*>): BlockFlow {
        return BlockFlow(
            ChannelPagesBlock(
                this,
                channelPageLinks
            )
        )
    }
}
