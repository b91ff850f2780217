/*
 * Models a logo tile that links somewhere. It carries a logo URL, a background colour as an Int,
 * content requests, an optional URL path, and a LinkType that says what kind of link the tile is.
 */
package dk.torletro.content.models.pagelink

import dk.torletro.content.models.contentrequest.ContentRequest
import unnamed.Content

interface LogoPagelink : Content {

    val requests: List<ContentRequest>
    val logoUrl: String
    val solidColor: Int
    val linkType: LinkType
    val urlPath: String?


    sealed class LinkType{
        data class Event(val action:Action) : LinkType(){
            sealed class Action{
                object ChannelSorting: Action()
                object Mix: Action()
            }
        }

        object Channel : LinkType()
        object LiveChannel : LinkType()
        object App : LinkType()
        object Package : LinkType()
        object ListLink : LinkType()
        object ContentDeeplink : LinkType()

        // Action strings that the network implementation matches to choose an Event's Action.
        companion object{
            const val ACTION_MIXCHANNELS = "mixchannels"
            const val ACTION_CHANNELSORTING = "channelsorting"
        }
    }
}
