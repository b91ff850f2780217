/*
 * Converts an API recording model into an NpvrRecording. Most program fields are copied one to one
 * from customerDefinedParameters into an NpvrProgram, and the playback fields are taken from the
 * model's top level.
 */
package unnamed

import dk.soltanex.asset.model.data.RecordingStatus
import dk.soltanex.npvr.data.api.model.NpvrRecordingApiModel

object NpvrRecordingMapper {
    /**
     * The unnamed null fills the sixth NpvrProgram parameter. epgId is the program id as text. The
     * portrait and landscape poster URLs are built the same way, as prefix, slash, image url. A
     * null prefix or image url is written into them as the text null, and an empty image path
     * stays. The status text is mapped through RecordingStatus.fromValue. A missing DASH URL
     * becomes an empty string for both the adaptive and the fallback URL.
     */
    @JvmStatic
    fun mapRecording(model: NpvrRecordingApiModel): NpvrRecording = NpvrRecording(
        program = NpvrProgram(
            id = model.customerDefinedParameters.id,
            duration = model.customerDefinedParameters.duration,
            seriesId = model.customerDefinedParameters.seriesId,
            seriesChannelId = model.customerDefinedParameters.seriesChannelId,
            channelId = model.customerDefinedParameters.channelId,
            null,
            epgId = model.customerDefinedParameters.id.toString(),
            title = model.customerDefinedParameters.title,
            channelName = model.customerDefinedParameters.channelName,
            tvDate = model.customerDefinedParameters.tvdate,
            description = model.customerDefinedParameters.description,
            genre = model.customerDefinedParameters.genre,
            genreId = model.customerDefinedParameters.genreId,
            subgenre = model.customerDefinedParameters.subGenre,
            episodeId = model.customerDefinedParameters.episodeId,
            programPosterUrl = model.customerDefinedParameters.image?.url,
            channelPosterUrl = model.customerDefinedParameters.logos?.small_seapp,
            seriesName = model.customerDefinedParameters.seriesName,
            posterUrlPortraitSmall = model.customerDefinedParameters.imagePrefixSecure,
            posterUrlPortrait = "${model.customerDefinedParameters.imagePrefixSecure}/${
                model.customerDefinedParameters.image?.url
            }",
            posterUrlLandscape = "${model.customerDefinedParameters.imagePrefixSecure}/${
                model.customerDefinedParameters.image?.url
            }",
            startTime = model.customerDefinedParameters.begin,
            endTime = model.customerDefinedParameters.end,
            expireTime = model.customerDefinedParameters.expiresFromArchive,
            archive = model.customerDefinedParameters.archive,
        ),
        eventId = model.eventID,
        expirationDateTime = model.expirationDateTime,
        recordId = model.recordID,
        seriesId = model.seriesID,
        status = RecordingStatus.fromValue(model.status),
        toKeep = model.toKeep,
        adaptiveUrl = model.adaptedPlayingUrl.dash ?: "",
        fallbackUrl = model.playingURL_HTTP.dash ?: "",
    )
}
