/*
 * Flat row model for a cached channel link: channelType is held as a String and linkType as its
 * storage model, while actions and appInfo keep their domain types. TABLE_NAME and PRIMARY_KEY
 * name the table and its id key.
 */
package dk.torletro.content.models.channelpagelink.persistence

import dk.torletro.content.models.channelpagelink.ChannelPageLink.AppInfo
import dk.torletro.content.models.channelpagelink.ChannelPageLink.ChannelPageLinkAction

data class ChannelPageLinkRoomModel(
    val id: String,
    val title: String,
    val solidColor: Int,
    val actions: List<ChannelPageLinkAction>,
    val channelType: String,
    val logoUrl: String,
    val linkType: LinkTypeRoomModel,
    val appInfo: AppInfo
) {
    companion object {
        const val TABLE_NAME = "ChannelPageLink"
        const val PRIMARY_KEY = "id"
    }
}
