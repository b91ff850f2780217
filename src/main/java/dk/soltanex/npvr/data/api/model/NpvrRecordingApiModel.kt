/*
 * Describes one stored recording: its program metadata, string IDs, status, expiry string, keep
 * flag and two playing-URL models.
 */
package dk.soltanex.npvr.data.api.model

data class NpvrRecordingApiModel(
    val CustomerDefinedParameters: NpvrProgramApiModel,
    val EventID: String,
    val ExpirationDateTime: String,
    val RecordID: String,
    val SeriesID: String,
    val Status: String,
    val ToKeep: Boolean,
    val AdaptedPlayingUrl: NpvrPlayingUrlApiModel,
    val PlayingURL_HTTP: NpvrPlayingUrlApiModel
)
