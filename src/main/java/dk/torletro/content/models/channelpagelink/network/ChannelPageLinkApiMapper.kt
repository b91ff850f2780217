/*
 * Converts channel link records from the API into ChannelPageLink objects. The type string decides
 * which fields must be present and which LinkType is built, and the result is collected first into
 * a private LinkData. The public map then adds the background colour, logo URL and fixed defaults.
 * Page links, content requests and colours are handed to the injected mappers. The list overload
 * drops entries whose type or event action is unsupported.
 */
package dk.torletro.content.models.channelpagelink.network

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.channelpagelink.ChannelPageLink.LinkType
import dk.torletro.content.models.contentrequest.network.ContentRequestApiMapper
import dk.torletro.content.models.pagelink.network.PageLinkApiMapper
import unnamed.Logger

class ChannelPageLinkApiMapper(
    private val colorApiMapper: ColorApiMapper,
    private val pageLinkApiMapper: PageLinkApiMapper,
    private val contentRequestApiMapper: ContentRequestApiMapper
) {

    private data class LinkData(
        val id: String,
        val title: String?,
        val linkType: LinkType
    )

    /**
     * Only the two listed action strings are accepted; any other throws IllegalArgumentException,
     * which the list overload catches.
     */
    private fun mapEventAction(action: String): LinkType {
        return when (action) {
            "channelsorting" -> LinkType.Event(LinkType.Event.Action.ChannelSorting)
            "mixchannels" -> LinkType.Event(LinkType.Event.Action.ChannelShop)
            else -> throw IllegalArgumentException("Unsupported event action: $action")
        }
    }

    /**
     * Each branch calls checkNotNull on the fields its type needs, so a missing one throws
     * IllegalStateException, not IllegalArgumentException.
     */
    private fun mapLinkDataFromLinkType(apiModel: ChannelPageLinkApiModel): LinkData {
        return when (apiModel.type) {
            "app" -> LinkData(
                id = checkNotNull(apiModel.id).toString(),
                title = checkNotNull(apiModel.nicename),
                linkType = LinkType.App(
                    requests = contentRequestApiMapper.map(checkNotNull(apiModel.channelPageRequest).requests ?: emptyList())
                )
            )
            "barker" -> LinkData(
                id = checkNotNull(apiModel.id).toString(),
                title = checkNotNull(apiModel.nicename),
                linkType = LinkType.ContentDeeplink(
                    deepLink = checkNotNull(apiModel.navigation).full
                )
            )
            "event" -> LinkData(
                id = checkNotNull(apiModel.action),
                title = apiModel.action,
                linkType = mapEventAction(apiModel.action)
            )
            "channel", "package" -> LinkData(
                id = checkNotNull(apiModel.id).toString(),
                title = apiModel.nicename ?: "",
                linkType = if (apiModel.pagelink != null) {
                    // A page link takes precedence over any content requests sent alongside it.
                    LinkType.PageLinkChannel(pageLinkApiMapper.map(apiModel.pagelink))
                } else {
                    // Requests present, even an empty list, give Channel; a null request object or
                    // null requests fall back to LiveChannel.
                    apiModel.channelPageRequest?.requests?.let {
                        LinkType.Channel(contentRequestApiMapper.map(it))
                    } ?: LinkType.LiveChannel
                }
            )
            else -> throw IllegalArgumentException("Unsupported channel type: ${apiModel.type}")
        }
    }

    /**
     * The logo prefers extralarge unless it is null or blank, so an extralarge of "" falls through
     * to large, which must then be non-null.
     */
    fun map(apiModel: ChannelPageLinkApiModel): ChannelPageLink {
        val linkData = mapLinkDataFromLinkType(apiModel)

        return ChannelPageLink(
            id = linkData.id,
            title = linkData.title ?: "",
            linkType = linkData.linkType,
            solidColor = colorApiMapper.map(apiModel.colors.background),
            actions = emptyList(),
            logoUrl = apiModel.logos.extralarge.takeUnless { it.isNullOrBlank() } ?: checkNotNull(apiModel.logos.large),
            channelType = ChannelPageLink.ChannelType.TorleTro,
            appInfo = ChannelPageLink.AppInfo()
        )
    }

    /**
     * Only IllegalArgumentException is caught, so unsupported types are skipped while checkNotNull
     * failures still abort the whole list.
     */
    fun map(apiModels: List<ChannelPageLinkApiModel>): List<ChannelPageLink> =
        apiModels.mapNotNull {
            try {
                map(it)
            } catch (e: IllegalArgumentException) {
                Logger.d(e)
                null
            }
        }
}
