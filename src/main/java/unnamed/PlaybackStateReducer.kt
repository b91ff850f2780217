/*
 * Computes the next player state from the previous state and an event, returning either the same
 * state or an altered copy. Preparation events set the preparing flag and progress. Playback-state
 * changes update readiness, progress, device and debug info. Failures fill only the error fields
 * that are still blank. Stream, bitrate and device events replace their own fields. Several events
 * return the state unchanged, and a few return an equal copy.
 */
package unnamed

import dk.torletro.player.service.domain.PlayApiError

class PlaybackStateReducer : Reducer<PlayerState, PlayerEvent> {

    /**
     * Both arguments are downcast, so a state other than PlayerStateData or an event other than
     * PlayerAction throws ClassCastException. The when is an expression with no else branch, so
     * the compiler requires every action and playback state to be covered.
     */
    override fun reduce(oldState: PlayerState, action: PlayerEvent): PlayerState {
        val state = oldState as PlayerStateData
        // For example, ReadyToPlay with progress 40 keeps isPreparing true and sets
        // currentProgress to 40. A later Ready state sets isReady, clears isPreparing and sets
        // progress to null. A PlaybackFailed after an earlier failure keeps the earlier title.
        // StreamInfoUpdated clears the title, description and code.
        return when (val event = action as PlayerAction) {
            is PlayerAction.PrepareNextPlay -> state.copy(
                isPreparing = true,
                currentProgress = 0
            )
            is PlayerAction.CastInitializationCompleted -> state
            is PlayerAction.ReadyToPlay -> state.copy(
                isPreparing = true,
                currentProgress = event.progress,
                errorDescription = null
            )
            is PlayerAction.ChangedPlaybackState -> when (val playbackState = event.playbackState) {
                // A change event with no playback state leaves the state as it is.
                null -> state
                is PlaybackState.Loading -> state.copy(
                    isPreparing = false,
                    currentProgress = 0,
                    errorDescription = null
                )
                is PlaybackState.Ready -> state.copy(
                    isReady = true,
                    isPreparing = false,
                    currentProgress = null,
                    errorDescription = null
                )
                is PlaybackState.Info -> state.copy(
                    deviceName = playbackState.deviceName,
                    streamDebugInfo = playbackState.streamDebugInfo
                )
                is PlaybackState.Preparing -> state.copy(
                    playbackInformation = playbackState.playbackInformation
                )
                is PlaybackState.Prepared,
                is PlaybackState.Buffering,
                is PlaybackState.Ended,
                is PlaybackState.Error,
                is PlaybackState.Stopped,
                is PlaybackState.RemoteMetadataUpdated,
                is PlaybackState.Idle -> state
            }
            is PlayerAction.EmitInitialCurrentSeekPosition,
            is PlayerAction.ToggleControls -> state
            // Error fields are only taken from the event while the current value is blank.
            is PlayerAction.PlaybackFailed -> state.copy(
                isPreparing = false,
                currentProgress = null,
                errorTitle = if (state.errorTitle.isNullOrBlank()) event.title else state.errorTitle,
                errorDescription = if (state.errorDescription.isNullOrBlank()) event.error.message else state.errorDescription,
                errorMessage = if (state.errorMessage.isNullOrBlank()) event.message else state.errorMessage,
                errorCode = if (state.errorCode.isNullOrBlank()) event.code else state.errorCode
            )
            is PlayerAction.StreamInfoUpdated -> state.copy(
                playerBitrateInfo = null,
                errorTitle = null,
                errorDescription = null,
                errorCode = null,
                deviceName = event.deviceName,
                devices = null,
                streamDebugInfo = event.streamDebugInfo
            )
            is PlayerAction.UpdateBitrate -> state.copy(playerBitrateInfo = event.playerBitrateInfo)
            is PlayerAction.UpdateAudioBitrate -> state.copy(playerAudioBitrateInfo = event.playerBitrateInfo)
            is PlayerAction.Devices -> {
                // Unlike PlaybackFailed, this overwrites errorMessage and errorCode even when they
                // already hold text.
                val error: PlayApiError = event.playApiError
                // errorTitle and errorDescription keep their previous values here.
                state.copy(
                    errorMessage = error.errorMessage,
                    errorCode = error.errorCode,
                    devices = error.devices
                )
            }
            is PlayerAction.CastPlaybackStateChanged,
            is PlayerAction.SubtitlesSelected,
            PlayerAction.RequestSubtitleInformation -> state.copy()
        }
    }
}
