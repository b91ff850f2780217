/*
 * Answers the recording lookups from the nPVR service. Each call takes the first emission of an
 * API stream, unwraps it through body, and turns the service model into a RecordingItem through
 * toItem. Every lookup fetches afresh, and nothing is cached. In getRecording, no record with a
 * matching id makes first throw NoSuchElementException, which ends the Single in error.
 */
package dk.soltanex.asset.data.odp

import dk.soltanex.asset.model.data.RecordingStatus
import dk.soltanex.npvr.data.api.NpvrApiService
import dk.soltanex.npvr.data.api.model.NpvrRecordingApiModel
import io.reactivex.Single
import retrofit2.Response
import unnamed.RecordingDataSource
import unnamed.RecordingItem
import unnamed.RecordingType

/**
 * The nPVR recordings that OdpAssetMetadataSource reads, straight from the nPVR service.
 */
class NpvrRecordingDataSource(private val api: NpvrApiService) :
    RecordingDataSource, RecordingDataSource.SeriesRecordings {

    /**
     * This object itself, so series lookups land in getSeriesRecordings below.
     */
    override val recordingRepository: RecordingDataSource.SeriesRecordings get() = this

    /** The recording of the given record id or recorded program (event) id. */
    override fun getRecording(id: String): Single<RecordingItem> =
        api.getRecordings().firstOrError().map { response ->
            body(response).Records.first { it.RecordID == id || it.EventID == id }.toItem()
        }

    /** Series when the program's series is recorded, Single when the program is, else OK. */
    override fun getRecordingType(programId: String, seriesId: String): Single<RecordingType> =
        Single.zip(
            api.getRecordings().firstOrError().map { body(it).Records },
            api.getSeriesRecordings().firstOrError().map { body(it).Series },
        ) { records, series ->
            when {
                // Checked first, so a program whose series is recorded answers Series even when
                // the program itself is recorded too.
                series.any { it.SeriesID == seriesId } -> RecordingType.Series
                // Matches the program id against EventID, not RecordID.
                records.any { it.EventID == programId } -> RecordingType.Single
                else -> RecordingType.OK
            }
        }

    /**
     * The numeric id goes to the service as its decimal string, 42 as "42"; a series with no
     * records gives an empty list.
     */
    override fun getSeriesRecordings(seriesId: Long): Single<List<RecordingItem>> =
        api.getRecordingsBySeriesId(seriesId.toString()).firstOrError().map { response ->
            body(response).Records.map { it.toItem() }
        }

    /** The nPVR service tells of no EPG-only recording, so no program needs it. */
    override fun hasEpgRecordingSupport(programId: String): Single<Boolean> = Single.just(false)

    /**
     * A failing HTTP status becomes an IllegalStateException carrying the code, which fails the
     * Single; a successful response must carry a body, or !! throws.
     */
    private fun <T> body(response: Response<T>): T =
        if (response.isSuccessful) response.body()!! else throw IllegalStateException("nPVR error ${response.code()}")

    /**
     * The program's details come from the service's customer-defined parameters. The cover is the
     * secure image prefix joined to the image path, or empty when there is no image. An episode id
     * that isn't a number gives a null episode number.
     */
    private fun NpvrRecordingApiModel.toItem(): RecordingItem {
        val p = CustomerDefinedParameters
        return RecordingItem(
            recordingId = RecordID,
            status = RecordingStatus.fromValue(Status),
            streamUrl = PlayingURL_HTTP.dash,
            recording = RecordingItem.Recording(
                id = EventID,
                name = p.title,
                genre = p.genre,
                description = p.description,
                channelId = p.channelId,
                channelName = p.channelName,
                channelLogo = p.logos?.small_seapp,
                coverUrl = p.image?.url?.let { p.imagePrefixSecure + it }.orEmpty(),
                seriesId = p.seriesId.toLong(),
                seriesName = p.seriesName,
                episodeNumber = p.episodeId?.toIntOrNull(),
                isArchive = p.archive,
                durationSeconds = p.duration,
                beginDate = p.begin,
                endDate = p.end,
            )
        )
    }
}
