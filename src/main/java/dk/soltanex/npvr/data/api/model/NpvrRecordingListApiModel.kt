/*
 * Pairs a reported record count with the recordings list it accompanies.
 */
package dk.soltanex.npvr.data.api.model

data class NpvrRecordingListApiModel(
    val NbRecords: Int,
    val Records: List<NpvrRecordingApiModel>
)
