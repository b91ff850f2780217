/*
 * Immutable snapshot of the player controls. It holds which buttons show or are enabled, separate
 * portrait and landscape flags, integer progress, duration, live and seekable values, a start time
 * in seconds, and text for the live end and errors.
 */
package unnamed

data class PlayerControlsState(
    val showPlay: Boolean,
    val showPause: Boolean,
    val showLiveControls: Boolean,
    val isSeekingEnabled: Boolean,

    val showTv: Boolean,
    val dimmedPlayPause: Boolean,
    val enabledPlayPause: Boolean,

    val showControlsPort: Boolean,
    val showControlsLands: Boolean,

    val userSeeking: Boolean,

    val progress: Int,
    val duration: Int,
    val live: Int,
    val seekable: Int,

    val startInSeconds: Int,
    val endLive: String,
    val errorMessage: String,

    val showProgressLabel: Boolean,

    val canStartOver: Boolean,

    val showStartOverPort: Boolean,
    val showStartOverLands: Boolean,

    val showGoBackToLivePort: Boolean,
    val showGoBackToLiveLands: Boolean

) : PlayerState(), State
