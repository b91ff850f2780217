/*
 * A read-only contract made of single-shot Singles. It gives one recording by id and a program's
 * RecordingType. Through SeriesRecordings it gives a series' recordings by numeric id and the
 * EPG-support check for a program.
 */
package unnamed

import io.reactivex.Single

/**
 * The nPVR recordings as OdpAssetMetadataSource reads them: one recording, what is recorded of a
 * program, and (through recordingRepository) the recordings of a series.
 */
interface RecordingDataSource {

    val recordingRepository: SeriesRecordings

    fun getRecording(id: String): Single<RecordingItem>

    fun getRecordingType(programId: String, seriesId: String): Single<RecordingType>

    interface SeriesRecordings {
        fun getSeriesRecordings(seriesId: Long): Single<List<RecordingItem>>

        fun hasEpgRecordingSupport(programId: String): Single<Boolean>
    }
}
