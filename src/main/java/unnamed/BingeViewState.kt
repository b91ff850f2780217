/*
 * Player state snapshot with binge-view flags, a counter and threshold, the next request and any
 * error.
 */
package unnamed

data class BingeViewState(
    val auto: Boolean,
    val accepted: Boolean,
    val dismissed: Boolean,
    val cancelled: Boolean,
    val counter: Long,
    val threshold: Long,
    val showBingeView: Boolean,
    val nextAsset: PlaybackRequest?,
    val error: Throwable?,
) : PlayerState()
