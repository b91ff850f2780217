package dk.torletro.content.models.program.network

import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.progress.Progress
import dk.torletro.content.models.mixable.MixableProductApiMapper

/**
 * Maps TvProgramApiModels to TvProgram models.
 */
class TvProgramApiMapper(
    private val channelInfoApiMapper: ChannelInfoApiMapper,
    private val mixableProductApiMapper: MixableProductApiMapper
) {

    /**
     * Maps a TvProgramApiModel to a TvProgram.
     *
     * @return a TvProgram model that is the result of mapping the passed in apiModel.
     */
    fun map(apiModel: TvProgramApiModel, subtitle: String? = null): TvProgram {
        // Optional parts (progress, mixable, image) become null when absent, while channel info is
        // always mapped, using the program's channel field as its id.
        return TvProgram(
            id = apiModel.id,
            title = apiModel.title,
            mediaPath = apiModel.path,
            beginInSeconds = apiModel.begin,
            endInSeconds = apiModel.end,
            actualBeginInSeconds = apiModel.actual_begin,
            subtitle = subtitle,
            totalInArchive = apiModel.totalinarchive,
            coverUrl = apiModel.images_sixteenbynine.large?.let {
                // The image URL is the secure image prefix plus the large 16:9 image; when there
                // is no large image it stays null.
                apiModel.imageprefix_secure + it
            },
            channelInfo = channelInfoApiMapper.map(apiModel.channel_info, apiModel.channel),
            progress = apiModel.progress?.let { Progress(it.percentage, it.seconds) },
            summary = apiModel.description,
            mixableProduct = apiModel.mixable?.let { mixableProductApiMapper.mapToMixableProduct(it) },
            canStartOver = apiModel.startover
        )
    }

    /**
     * Maps a list of TvProgramApiModels to a list of TvProgram models.
     *
     * @param apiModels the list of TvProgramApiModels to map.
     * @return the list of TvProgram models that are produced as a result of mapping the list.
     */
    fun map(apiModels: List<TvProgramApiModel>): List<TvProgram> {
        // The subtitle is left null for each item; only the live mapper supplies one.
        return apiModels.map { map(it) }
    }
}
