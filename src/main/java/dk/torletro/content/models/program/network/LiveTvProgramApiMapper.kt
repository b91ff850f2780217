package dk.torletro.content.models.program.network

import dk.torletro.content.models.ChannelNowAndNextResponseApiModel
import dk.torletro.content.models.program.TvProgram

/**
 * Maps ChannelNowAndNextResponseApiModels to TvProgram models.
 */
class LiveTvProgramApiMapper(private val tvProgramApiMapper: TvProgramApiMapper) {

    /**
     * Maps a ChannelNowAndNextResponse to a TvProgram Model.
     */
    fun map(apiModel: ChannelNowAndNextResponseApiModel): TvProgram {
        // The live row shows the current program, and the title of the next program becomes its
        // subtitle; when there is no next program the subtitle is null.
        return tvProgramApiMapper.map(
            apiModel = apiModel.now,
            subtitle = apiModel.next?.title
        )
    }

    /**
     * Maps a list of ChannelNowAndNextResponseApiModels to a list of TvProgram models.
     */
    fun map(apiModels: List<ChannelNowAndNextResponseApiModel>): List<TvProgram> {
        // Output keeps the input order and size, one TvProgram per response entry.
        return apiModels.map { map(it) }
    }
}
