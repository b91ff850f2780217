/*
 * Maps a Gson-parsed logo link onto LogoPagelink and works out each property in its getter on
 * every read. The type string picks the LinkType. "event" defers to resolveEvent, which reads
 * action. A channel whose wrapped request list is null becomes LiveChannel. The nested classes
 * mirror the JSON shape of colors, navigation and channelPageRequest.
 */
package dk.torletro.content.models.pagelink.network

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.artwork.network.ArtworkApiExtraLargeImpl
import dk.torletro.content.models.contentrequest.network.ContentRequestApiImpl
import dk.torletro.content.models.pagelink.LogoPagelink

data class LogoPagelinkApiImpl(

    @SerializedName("id") val linkId:Long,
    val type: String,
    @SerializedName("colors") val color: LogoColor,
    @SerializedName("nicename") val primaryName: String,
    @SerializedName("shortname") val secondaryName: String,
    val action:String,
    @SerializedName("channelPageRequest") val channelPageRequests:TempWrap?,
    @SerializedName("navigation") val _urlPath: NavigationPath?,
    @SerializedName("logos") val logoArtwork:ArtworkApiExtraLargeImpl
) : LogoPagelink{

    override val id: String
        get() = linkId.toString()

    override val title: String
        get() = primaryName ?: secondaryName ?: ""

    /**
     * Any other type string throws, so every read of this property fails for such an item. For
     * example, type "list" gives ListLink.
     */
    override val linkType: LogoPagelink.LinkType
        get() = when (type) {
            "barker" -> LogoPagelink.LinkType.ContentDeeplink
            "channel" -> LogoPagelink.LinkType.Channel // It can be a live channel or normal linear channels
            "event" -> resolveEvent()
            "package" -> LogoPagelink.LinkType.Package
            "app" -> LogoPagelink.LinkType.App
            "list" -> LogoPagelink.LinkType.ListLink
            else -> throw RuntimeException("Unsupported type: $type")
        }.let {
            // Only Channel is checked again here. A missing wrapper or a null request list gives
            // LiveChannel, while an empty list keeps Channel.
            if(it == LogoPagelink.LinkType.Channel && channelPageRequests?.requests == null ){
                // Currently no requests means it's a livechannel
                LogoPagelink.LinkType.LiveChannel
            }else it
        }




    override val requests: List<ContentRequestApiImpl>
        get() = channelPageRequests?.requests ?: emptyList()

    override val logoUrl: String
        get() = logoArtwork.url ?: ""

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on a
     * colour it cannot parse, so a bad background fails each time this is read.
     */
    override val solidColor: Int
        get() = color.background.let { Color.parseColor(it) }

    override val urlPath: String?
        get() = _urlPath?.full


    /**
     * Only the two action constants map to an Event, and any other action throws. For example,
     * "mixchannels" gives Event(Mix).
     */
    private fun resolveEvent():LogoPagelink.LinkType = when (action) {
        LogoPagelink.LinkType.ACTION_MIXCHANNELS -> LogoPagelink.LinkType.Event(
            LogoPagelink.LinkType.Event.Action.Mix
        )
        LogoPagelink.LinkType.ACTION_CHANNELSORTING -> LogoPagelink.LinkType.Event(LogoPagelink.LinkType.Event.Action.ChannelSorting)
        else -> throw Exception("Channelpage has recieved an item with unknown action: $action")
    }


    data class LogoColor(
        val background:String
    )

    data class NavigationPath(
        val full:String? = null
    )

    data class TempWrap(
        val requests:List<ContentRequestApiImpl>?
    )
}
