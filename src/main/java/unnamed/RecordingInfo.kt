package unnamed

/** What the hero's recording chip shows of a program's recording: series or single, and whether it records now. */
interface RecordingInfo {
    val isSeries: Boolean
    val isHighlighted: Boolean
}
