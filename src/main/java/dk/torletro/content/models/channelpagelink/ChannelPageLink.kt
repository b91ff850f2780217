/*
 * Holds an immutable channel page link for a content list, together with its display data,
 * optional actions, app identifiers and an optional mixable product. The nested linkType decides
 * how the link behaves. copyWithProduct replaces only the product. ChannelType.map turns a text
 * name into one of five fixed objects, and isSortable is derived only from linkType.
 */
package dk.torletro.content.models.channelpagelink

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.pagelink.PageLink
import unnamed.IdGenerator
import unnamed.ContentItem
import unnamed.Mixable
import unnamed.MixableProduct

data class ChannelPageLink(
   override val id: String,
   override val title: String,
   val linkType: LinkType,
   val solidColor: Int,
   val actions: List<ChannelPageLinkAction> = listOf(),
   val channelType: ChannelType,
   val logoUrl: String,
   override val mixableProduct: MixableProduct? = null,
   val appInfo: AppInfo
) : ContentItem, Mixable {
   /**
    * Computed in the constructor, so every copy, including copyWithProduct, recomputes it from
    * that copy's id.
    */
   val mixableContentId: String = IdGenerator.build(id, "Channel")
   /**
    * The data-class copy keeps all other fields, including actions and appInfo, unchanged.
    */
   override fun copyWithProduct(mixableProduct: MixableProduct?): ChannelPageLink {
      return copy(mixableProduct = mixableProduct)
   }

   sealed class LinkType {
      data class App(val requests: List<ContentRequest>) : LinkType()
      data class ContentDeeplink(val deepLink: String) : LinkType()
      object LiveChannel : LinkType()
      data class Channel(val requests: List<ContentRequest>) : LinkType()
      data class Event(val action: Action) : LinkType() {
         sealed class Action {
            object ChannelSorting : Action()
            object ChannelShop : Action()
         }
      }

      data class PageLinkChannel(val pageLink: PageLink) : LinkType()
   }

   data class ChannelPageLinkAction(
      val actionTitle: String,
      val actionType: ActionType,
      val content: ChannelPageLinkContent? = null
   )

   sealed class ActionType {
      /**
       * These are plain classes, not objects, so two instances are never equal; compare them with
       * `is` rather than `==`.
       */
      class Mix : ActionType()
      class MixModal : ActionType()
      class Link : ActionType()
   }

   sealed class ChannelType(val name: String) {
      object Channel : ChannelType("channel")
      object Universe : ChannelType("universe")
      object ExternalService : ChannelType("external")
      object Mix : ChannelType("mix")
      object TorleTro : ChannelType("torletro")

      companion object {
         /**
          * Matching is exact and case-sensitive: "mix" gives Mix, but "Mix" or any unlisted name
          * throws NotImplementedError, so callers parsing outside data must catch it.
          */
         fun map(name: String): ChannelType {
            return when (name) {
               Channel.name -> Channel
               Universe.name -> Universe
               ExternalService.name -> ExternalService
               Mix.name -> Mix
               TorleTro.name -> TorleTro
               else -> {
                  throw NotImplementedError("ChannelType '$name' not implemented")
               }
            }
         }
      }
   }


   data class AppInfo(
      val ids: Ids = Ids("", ""),
      val links: Links = Links("", ""),
   )

   data class Ids(
      val android: String,
      val androidtv: String,
   )

   data class Links(
      val android: String,
      val androidtv: String,
   )

   data class ChannelPageLinkContent(
      val categories: List<String>,
      val description: String?,
      val coverImage: String?,
      val includedChannels: List<IncludedChannel>
   )


   data class IncludedChannel(
      val title: String,
      val logoUrl: String
   )

   /**
    * Channel, LiveChannel and ContentDeeplink give true. App, Event and PageLinkChannel give
    * false.
    */
   fun isSortable(): Boolean {
      return linkType is LinkType.Channel || linkType is LinkType.LiveChannel || linkType is LinkType.ContentDeeplink
   }
}
