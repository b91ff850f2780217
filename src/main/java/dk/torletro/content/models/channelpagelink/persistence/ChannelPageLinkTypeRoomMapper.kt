/*
 * Converts a channel page link's LinkType to and from a flat Room record made of a type tag and a
 * content string. Writing picks the tag by subclass and fills content with a page link id, an
 * event action name, a deep link or an empty string. For channel and app links, content is a
 * Gson-serialised wrapper around the requests string from ContentRequestCacheMapper. Reading
 * switches on the same tags and reverses each step, so the tag strings in both directions must
 * stay in step.
 */
package dk.torletro.content.models.channelpagelink.persistence

import com.google.gson.Gson
import dk.torletro.content.models.channelpagelink.ChannelPageLink.LinkType
import dk.torletro.content.models.contentrequest.persistence.ContentRequestCacheMapper
import dk.torletro.content.models.pagelink.PageLink

class ChannelPageLinkTypeRoomMapper(
    private val contentRequestCacheMapper: ContentRequestCacheMapper,
    private val gson: Gson
) {
    /**
     * Single-field wrappers that Gson serialises into content for app and channel links; requests
     * holds whatever string ContentRequestCacheMapper produced.
     */
    data class LinkTypeAppRoomModel(val requests: String)
    data class LinkTypeChannelRoomModel(val requests: String)

    /**
     * Throws IllegalArgumentException for an unknown type tag, and through mapStringToAction for
     * an unknown event action; only a page link's id survives the round trip, and its other three
     * fields come back as empty strings.
     */
    fun mapFromCacheModel(roomModel: LinkTypeRoomModel): LinkType {
        return when (roomModel.type) {
            "pagelink" -> LinkType.PageLinkChannel(PageLink(roomModel.content, "", "", ""))
            "channel" -> mapChannelFromCacheModel(roomModel.content)
            "event" -> LinkType.Event(mapStringToAction(roomModel.content))
            "app" -> mapAppFromCacheModel(roomModel.content)
            "barker" -> LinkType.ContentDeeplink(roomModel.content)
            "livechannel" -> LinkType.LiveChannel
            else -> throw IllegalArgumentException("Cannot convert string to LinkType: ${roomModel.content}")
        }
    }

    private fun mapStringToAction(actionString: String): LinkType.Event.Action {
        return when(actionString) {
            "channelsorting" -> LinkType.Event.Action.ChannelSorting
            "mixchannels" -> LinkType.Event.Action.ChannelShop
            else -> throw IllegalArgumentException("Cannot convert string to Action: $actionString")
        }
    }

    private fun mapChannelFromCacheModel(roomModelContent: String): LinkType.Channel {
        // Gson reads the stored JSON back into the wrapper before the inner requests string is
        // handed to ContentRequestCacheMapper.
        val cacheModel = gson.fromJson(roomModelContent, LinkTypeChannelRoomModel::class.java)
        return LinkType.Channel(requests = contentRequestCacheMapper.mapFromCacheModels(cacheModel.requests))
    }

    private fun mapAppFromCacheModel(roomModelContent: String): LinkType.App {
        val cacheModel = gson.fromJson(roomModelContent, LinkTypeAppRoomModel::class.java)
        return LinkType.App(requests = contentRequestCacheMapper.mapFromCacheModels(cacheModel.requests))
    }

    fun mapToCacheModel(linkType: LinkType): LinkTypeRoomModel {
        // The when has no else, so a new LinkType subclass fails to compile here until it gets a
        // tag, which mapFromCacheModel must then also accept.
        return when (linkType) {
            is LinkType.Channel -> mapChannelToCacheModel(linkType)
            is LinkType.PageLinkChannel -> LinkTypeRoomModel(type = "pagelink", content = linkType.pageLink.id)
            is LinkType.Event -> LinkTypeRoomModel(type = "event", content = mapActionToString(linkType.action))
            is LinkType.App -> mapAppToCacheModel(linkType)
            is LinkType.LiveChannel -> LinkTypeRoomModel(type = "livechannel", content = "")
            is LinkType.ContentDeeplink -> LinkTypeRoomModel(type = "barker", content = linkType.deepLink)
        }
    }

    private fun mapChannelToCacheModel(linkType: LinkType.Channel): LinkTypeRoomModel {
        val cacheModel = LinkTypeChannelRoomModel(requests = contentRequestCacheMapper.mapToCacheModels(linkType.requests))
        return LinkTypeRoomModel(type = "channel", content = gson.toJson(cacheModel))
    }

    private fun mapAppToCacheModel(linkType: LinkType.App): LinkTypeRoomModel {
        val cacheModel = LinkTypeAppRoomModel(requests = contentRequestCacheMapper.mapToCacheModels(linkType.requests))
        return LinkTypeRoomModel(type = "app", content = gson.toJson(cacheModel))
    }

    private fun mapActionToString(action: LinkType.Event.Action): String {
        return when(action) {
            LinkType.Event.Action.ChannelSorting -> "channelsorting"
            LinkType.Event.Action.ChannelShop -> "mixchannels"
        }
    }
}
