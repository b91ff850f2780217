/*
 * Shape of one channel link record as received from the API; which optional fields are needed
 * depends on type, as checked by ChannelPageLinkApiMapper.
 */
package dk.torletro.content.models.channelpagelink.network

import dk.torletro.content.models.artwork.network.ArtworkApiModel
import dk.torletro.content.models.contentrequest.network.ContentRequestApiModel
import dk.torletro.content.models.pagelink.network.PageLinkApiModel

data class ChannelPageLinkApiModel(
    val id: Long?,
    val type: String,
    val colors: LogoColorsApiModel,
    val nicename: String?,
    val action: String?,
    val channelPageRequest: ChannelPageRequestApiModel?,
    val pagelink: PageLinkApiModel?,
    val navigation: NavigationPathApiModel?,
    val logos: ArtworkApiModel
) {
    data class LogoColorsApiModel(
        val background: String
    )

    /**
     * A null requests list becomes empty for app links but selects LiveChannel for channel and
     * package links.
     */
    data class ChannelPageRequestApiModel(
        val requests: List<ContentRequestApiModel>?
    )

    data class NavigationPathApiModel(
        val full: String
    )
}
