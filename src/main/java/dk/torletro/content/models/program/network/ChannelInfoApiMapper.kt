package dk.torletro.content.models.program.network

import dk.torletro.content.models.program.ChannelInfo

/**
 * Maps ChannelInfoApiModel objects to ChannelInfo objects.
 */
class ChannelInfoApiMapper {

    /**
     * Maps a ChannelInfoApiModel to a ChannelInfo.
     *
     * @param apiModel the ChannelInfoApiModel apiModel to map.
     * @param channelId the id of the channel the info belongs to.
     * @return a ChannelInfo model that is the result of mapping the passed in ChannelInfoApiModel.
     */
    fun map(apiModel: TvProgramApiModel.ChannelInfoApiModel, channelId: Long): ChannelInfo {
        val name = apiModel.name
        // Only the large logo is used, prefixed with the secure logo prefix; if there is no large
        // logo the image URL is null rather than a bare prefix.
        val imageUrl = apiModel.logos.large?.let {
            apiModel.logo_image_prefix_secure + it
        }

        return ChannelInfo(channelId, name, imageUrl)
    }
}
