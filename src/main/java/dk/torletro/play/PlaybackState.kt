package dk.torletro.play

/** What the playback and controls view models show of the stream: loading, buffering, bitrate, info text. */
data class PlaybackState(
    val isLoading: Boolean = false,
    val bufferingPercent: Int? = null,
    val bitrateInfo: BitrateInfo? = null,
    val infoText: String? = null,
) {
    data class BitrateInfo(
        val bandwidth: Long,
        val streamingAlternate: Long,
        val maxBitrate: Long,
        val score: Float,
        val codecsType: String?,
    )
}
