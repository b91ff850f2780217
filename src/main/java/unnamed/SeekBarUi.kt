package unnamed

/**
 * Progress Data.
 *
 * @property [duration] length of a VOD
 * @property [progress] current position in a VOD
 * @property [live] current timestamp of the "live" position.
 * @property [maxSeek] max seekable position in a VOD
 * @property [startDateLabel] startDate of daterange stream type
 * @property [endDateLabel] endDate of daterange stream type
 */
public data class SeekBarUI(
        val duration: PlaybackTrack,
        val progress: PlaybackTrack,
        val live: PlaybackTrack,
        val maxSeek: PlaybackTrack,
        val startDateLabel: PlaybackTrack,
        val endDateLabel: String,

        /** [isDraggable] if true, the SeekBar will be draggable */
        val isDraggable: Boolean,
    ) {
    /**
     * @param [duration] length of a VOD
     * @param [progress] current position in a VOD
     * @param [maxSeek] max seekable position in a VOD
     * @param [startDateLabel] startDate of daterange stream type
     * @param [endDateLabel] endDate of daterange stream type
     * @param [isDraggable] if true, the SeekBar will be draggable
     * */
    public constructor(
        duration: PlaybackTrack,
        progress: PlaybackTrack,
        maxSeek: PlaybackTrack = progress,
        startDateLabel: PlaybackTrack = progress,
        endDateLabel: String,
        isDraggable: Boolean = true,
    ): this(
        duration = duration,
        progress = progress,
        live = progress,
        maxSeek = maxSeek,
        startDateLabel = startDateLabel,
        endDateLabel = endDateLabel,
        isDraggable = isDraggable
    )
}
