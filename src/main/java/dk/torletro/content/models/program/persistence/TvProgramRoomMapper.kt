/*
 * Converts TV programs between the domain shape and the flat cache row shape, in both directions.
 * Reading a row builds a TvProgram and hands the nested channel to the matching overload. It also
 * rebuilds progress from two separate nullable columns. Writing does the reverse and splits
 * progress back into those two columns. The class holds no state, so its methods can be called in
 * any order.
 */
package dk.torletro.content.models.program.persistence

import dk.torletro.content.models.program.ChannelInfo
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.progress.Progress

class TvProgramRoomMapper {

    private fun mapProgressFromCache(cacheModel: TvProgramRoomModel): Progress? {

        // Progress is rebuilt only when both columns hold values. For example, percentage 40 with
        // null seconds yields null, so a half-filled pair is read back as no progress at all.
        return if (cacheModel.progressPercentage != null && cacheModel.progressSeconds != null) {
            Progress(
                cacheModel.progressPercentage,
                cacheModel.progressSeconds
            )
        } else {
            null
        }
    }


    /**
     * The nested channel field is passed to the mapFromCacheModel overload that takes
     * ChannelInfoRoomModel. Kotlin picks that overload by the argument's type.
     */
    fun mapFromCacheModel(roomModel: TvProgramRoomModel): TvProgram {
        return TvProgram(
            id = roomModel.id,
            title = roomModel.title,
            beginInSeconds = roomModel.beginInSeconds,
            endInSeconds = roomModel.endInSeconds,
            actualBeginInSeconds = roomModel.actualBeginInSeconds,
            totalInArchive = roomModel.totalInArchive,
            coverUrl = roomModel.coverUrl,
            channelInfo = mapFromCacheModel(roomModel.channelInfo),
            subtitle = roomModel.subtitle,
            mediaPath = roomModel.mediaPath,
            progress = mapProgressFromCache(roomModel),
            summary = roomModel.summary,
            canStartOver = roomModel.canStartOver
        )
    }

    /**
     * A null progress writes null into both progress columns. mapProgressFromCache reads that back
     * as null, so a program without progress stays without progress across a round trip.
     */
    fun mapToCacheModel(model: TvProgram): TvProgramRoomModel {
        return TvProgramRoomModel(
            id = model.id,
            title = model.title,
            beginInSeconds = model.beginInSeconds,
            endInSeconds = model.endInSeconds,
            actualBeginInSeconds = model.actualBeginInSeconds,
            totalInArchive = model.totalInArchive,
            coverUrl = model.coverUrl,
            channelInfo = mapToCacheModel(model.channelInfo),
            subtitle = model.subtitle,
            mediaPath = model.mediaPath,
            progressPercentage = model.progress?.percentage,
            progressSeconds = model.progress?.seconds,
            summary = model.summary,
            canStartOver = model.canStartOver
        )
    }


    fun mapFromCacheModel(roomModel: TvProgramRoomModel.ChannelInfoRoomModel): ChannelInfo {
        return ChannelInfo(
            id = roomModel.id,
            name = roomModel.name,
            logoUrl = roomModel.logoUrl
        )
    }

    fun mapToCacheModel(model: ChannelInfo): TvProgramRoomModel.ChannelInfoRoomModel {
        return TvProgramRoomModel.ChannelInfoRoomModel(
            id = model.id,
            name = model.name,
            logoUrl = model.logoUrl
        )
    }

    /**
     * Each program is converted in list order. An empty list gives an empty list.
     */
    fun mapToCacheModel(models: List<TvProgram>): List<TvProgramRoomModel> {
        return models.map { mapToCacheModel(it) }
    }
}
