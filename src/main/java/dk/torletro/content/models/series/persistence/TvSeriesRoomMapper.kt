/*
 * Converts between the domain Series, which embeds a TvProgram, and the cached TvSeriesRoomModel,
 * which nests the program as a TvProgramRoomModel and also stores its id as programId.
 * mapFromCacheModel rebuilds a Series and can take an already built program in place of the cached
 * one. mapToCacheModel goes the other way, and its list overload applies it to each element.
 * Progress may be null when stored, but it is always rebuilt as a non-null Progress when read
 * back.
 */
package dk.torletro.content.models.series.persistence

import dk.torletro.content.models.program.ChannelInfo
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.program.persistence.TvProgramRoomModel
import dk.torletro.content.models.progress.Progress
import dk.torletro.content.models.series.Series

class TvSeriesRoomMapper {

    /**
     * A non-null program argument replaces the cached program as a whole, so none of
     * cacheModel.program's fields are read in that case. Otherwise a TvProgram is rebuilt field by
     * field, and missing progress values default to zero. For example, stored progressSeconds =
     * null and progressPercentage = 40 give Progress(percentage = 40, seconds = 0).
     */
    fun mapFromCacheModel(cacheModel: TvSeriesRoomModel, program: TvProgram?) = Series(
        id = cacheModel.id,
        title = cacheModel.title,
        name = cacheModel.name,
        urlId = cacheModel.urlId,
        epgId = cacheModel.epgId,
        channelId = cacheModel.channelId,
        channelUrlId = cacheModel.channelUrlId,
        backdropUrl = cacheModel.backdropUrl,
        count = cacheModel.count,
        program = program ?: TvProgram(
            id = cacheModel.program.id,
            title = cacheModel.program.title,
            mediaPath = cacheModel.program.mediaPath,
            summary = cacheModel.program.summary,
            beginInSeconds = cacheModel.program.beginInSeconds,
            endInSeconds = cacheModel.program.endInSeconds,
            actualBeginInSeconds = cacheModel.program.actualBeginInSeconds,
            subtitle = cacheModel.program.subtitle,
            totalInArchive = cacheModel.program.totalInArchive,
            coverUrl = cacheModel.program.coverUrl,
            channelInfo = ChannelInfo(
                id = cacheModel.program.channelInfo.id,
                name = cacheModel.program.channelInfo.name,
                logoUrl = cacheModel.program.channelInfo.logoUrl
            ),
            progress = Progress(
                percentage = cacheModel.program.progressPercentage ?: 0,
                seconds = cacheModel.program.progressSeconds ?: 0
            ),
            canStartOver = cacheModel.program.canStartOver
        )
    )

    /**
     * programId is filled from the same model.program.id as the nested program's id, so the two
     * always agree. A null progress is stored as null seconds and null percentage, and
     * mapFromCacheModel later reads those back as Progress(0, 0).
     */
    fun mapToCacheModel(model: Series) = TvSeriesRoomModel(
        id = model.id,
        title = model.title,
        name = model.name,
        urlId = model.urlId,
        epgId = model.epgId,
        channelId = model.channelId,
        channelUrlId = model.channelUrlId,
        count = model.count,
        backdropUrl = model.backdropUrl,
        programId = model.program.id,
        program = TvProgramRoomModel(
            id = model.program.id,
            title = model.program.title,
            beginInSeconds = model.program.beginInSeconds,
            endInSeconds = model.program.endInSeconds,
            actualBeginInSeconds = model.program.actualBeginInSeconds,
            subtitle = model.program.subtitle,
            totalInArchive = model.program.totalInArchive,
            coverUrl = model.program.coverUrl,
            mediaPath = model.program.mediaPath,
            summary = model.program.summary,
            channelInfo = TvProgramRoomModel.ChannelInfoRoomModel(
                id = model.program.channelInfo.id,
                name = model.program.channelInfo.name,
                logoUrl = model.program.channelInfo.logoUrl
            ),
            progressSeconds = model.program.progress?.seconds,
            progressPercentage = model.program.progress?.percentage,
            canStartOver = model.program.canStartOver
        )
    )

    /**
     * Keeps input order and size, and an empty list maps to an empty list.
     */
    fun mapToCacheModel(models: List<Series>) = models.map { mapToCacheModel(it) }
}
