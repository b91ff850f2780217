/*
 * Display data for one channel; progress is read by calling a function that may return null.
 */
package unnamed

data class ChannelUIModel(
    val channelName: String,
    val subHeader: String?,
    val programName: String?,
    val nextProgramName: String,
    val logoUrl: String,
    val backdropUrl: String?,
    val isBlocked: Boolean,
    val currentProgressPercentage: () -> Float?
)
