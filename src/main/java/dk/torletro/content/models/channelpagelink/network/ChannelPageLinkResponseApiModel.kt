/*
 * Wraps the channel list of an API response, empty by default.
 */
package dk.torletro.content.models.channelpagelink.network

data class ChannelPageLinkResponseApiModel(
    val channels: List<ChannelPageLinkApiModel> = emptyList()
)
