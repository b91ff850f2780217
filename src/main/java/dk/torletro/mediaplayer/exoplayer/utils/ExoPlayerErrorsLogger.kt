/*
 * Keeps the player's error and playback quality bookkeeping and writes it to the log. logError
 * builds a single message from a PlaybackException and routes it by error code to a handler, and
 * every handler logs that message through logAsError. registerErrorForDebugInfo keeps a readable
 * latest-error string and a running count until resetLatestPlayerError clears both. Dropped-frame
 * and audio-underrun events are counted between calls to checkAndLogPlaybackQuality, which logs
 * when either count passes the threshold and then zeroes both.
 */
package dk.torletro.mediaplayer.exoplayer.utils

import androidx.media3.common.PlaybackException
import unnamed.Logger
import unnamed.TimeFormatter
import unnamed.logAsError

class ExoPlayerErrorsLogger {
    /**
     * These counters grow with each event call and are zeroed only by checkAndLogPlaybackQuality,
     * so they count the events since its last call.
     */
    private var audioUnderrunsCount = 0
    private var videoDroppedFramesCount = 0

    /**
     * Increased by registerErrorForDebugInfo and set back to 0 by resetLatestPlayerError, which
     * PlaybackInfoUpdater calls when a new stream loads.
     */
    var playerErrorCount = 0
        private set

    /**
     * Empty until the first registered error and holds only the most recent one.
     */
    var latestPlayerError = ""
        private set


    fun logError(playbackException: PlaybackException, streamUrl: String) {
        val name = playbackException.errorCodeName
        val cause = playbackException.cause?.message
        val message = playbackException.message

        // The message reads "ExoPlayer error: <name> Url: <url> Cause: <cause> Message:
        // <message>"; a null cause or message is appended as the text null, because StringBuilder
        // writes null for a null String.
        val builder = java.lang.StringBuilder()
        builder.append("ExoPlayer error: ")
        builder.append(name)
        builder.append(" Url: ")
        builder.append(streamUrl)
        builder.append(" Cause: ")
        builder.append(cause)
        builder.append(" Message: ")
        builder.append(message)
        val msg = builder.toString()

        // Every branch passes the same message to logAsError; codes not listed here, including any
        // added to PlaybackException later, fall to onUnknownError.
        when (playbackException.errorCode) {
            PlaybackException.ERROR_CODE_UNSPECIFIED -> onUnspecifiedError(msg)
            PlaybackException.ERROR_CODE_REMOTE_ERROR -> onRemoteError(msg)
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> onBehindLiveWindow(msg)
            PlaybackException.ERROR_CODE_TIMEOUT -> onTimeout(msg)
            PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> onFailedRuntimeCheck(msg)

            PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> onIOUnspecified(msg)
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> onNetworkFailed(msg)
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> onNetworkTimeout(msg)
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> onInvalidHttpContent(msg)
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> onIOBadHttpStatus(msg)
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> onIOFileNotFound(msg)
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> onIONoPermission(msg)
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> onIOClearText(msg)
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> onIOOutOfFrame(msg)

            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> onContainerMalformed(msg)
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> onManifestMalformed(msg)
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> onContainerUnsupported(msg)
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> onManifestUnsupported(msg)

            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> onDecoderUnitFailed(msg)
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> onDecoderQueryFailed(msg)
            PlaybackException.ERROR_CODE_DECODING_FAILED -> onDecodingFailed(msg)
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> onFormatCompat(msg)
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> onFormatUnsupported(msg)

            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> onAudioInitFailed(msg)
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> onAudioWriteFailed(msg)

            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> onDrmUnspecified(msg)
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> onDrmSchemeUnsupported(msg)
            PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> onDrmProvisioning(msg)
            PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> onDrmContentError(msg)
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> onDrmLicenseError(msg)
            PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> onDrmDisallowed(msg)
            PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> onDrmSystemError(msg)
            PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> onDrmDeviceRevoked(msg)
            PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> onDrmExpired(msg)
            else -> onUnknownError(msg)
        }
    }

    fun logInternalPlaybackError(
        place: String,
        playbackPositionMs: Long,
        durationMs: Long,
        throwable: Exception,
    ) {
        // Integer division truncates to whole seconds, so 90500 ms and 3600000 ms give "Pos: 90
        // [Duration: 3600]".
        val time = "Pos: ${(playbackPositionMs / 1000).toInt()} [Duration: ${(durationMs / 1000).toInt()}]"

        // A null message or cause appears as null in this text.
        val lastException = "Exception: ${throwable.message} ${throwable.cause?.message}"

        // Only the top stack frame is kept, in the form " class.method", and an empty trace gives
        // an empty string.
        val lastTrace = if (throwable.stackTrace.isNotEmpty()) "Trace:" + throwable.stackTrace[0]
            .let { " ${it.className}.${it.methodName}" } else ""

        // Internal errors are written at debug level, unlike logError, which goes through
        // logAsError.
        Logger.debug("Internal error: $place\n$time, $lastException\n$lastTrace")
    }

    fun onVideoDroppedFramesEvent() {
        videoDroppedFramesCount++
    }

    fun onAudioUnderrunEvent() {
        audioUnderrunsCount++
    }

    /**
     * The counts must exceed 5 to log, so 6 dropped frames and 0 underruns are logged, while
     * exactly 5 of each are not. Both counters reset either way, so each call judges only the
     * events since the previous call.
     */
    fun checkAndLogPlaybackQuality(streamUrl: String) {
        if (videoDroppedFramesCount > PLAYBACK_QUALITY_REPORT_THRESHOLD ||
            audioUnderrunsCount > PLAYBACK_QUALITY_REPORT_THRESHOLD
        ) {
            onPlaybackQualityError(videoDroppedFramesCount, audioUnderrunsCount, streamUrl)
        }
        videoDroppedFramesCount = 0
        audioUnderrunsCount = 0
    }

    fun resetLatestPlayerError() {
        latestPlayerError = ""
        playerErrorCount = 0
    }

    /**
     * The count is incremented inside the string, so the third call after a reset shows "total:
     * 3"; the time is the current wall clock passed through TimeFormatter.
     */
    fun registerErrorForDebugInfo(errorCodeName: String) {
        latestPlayerError = buildString {
            append("Last error: $errorCodeName")
            append(" (Time: ")
            append(TimeFormatter.formatTime(System.currentTimeMillis()))
            append("), ")
            append("total: ${++playerErrorCount}")
        }
    }

    //region Error handlers
    private fun onUnknownError(errorMessage: String) {
        // Each handler in this region logs the prebuilt message unchanged.
        logAsError(errorMessage, Logger)
    }

    private fun onUnspecifiedError(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onRemoteError(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onBehindLiveWindow(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onTimeout(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onIOUnspecified(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onNetworkFailed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onNetworkTimeout(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onInvalidHttpContent(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onIOBadHttpStatus(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onIOFileNotFound(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onIONoPermission(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onIOClearText(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onIOOutOfFrame(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onContainerMalformed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onManifestMalformed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onContainerUnsupported(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onManifestUnsupported(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDecoderQueryFailed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDecodingFailed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onFormatUnsupported(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onFormatCompat(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onFailedRuntimeCheck(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDecoderUnitFailed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onAudioInitFailed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onAudioWriteFailed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmUnspecified(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmSchemeUnsupported(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmProvisioning(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmContentError(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmLicenseError(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmDisallowed(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmSystemError(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmDeviceRevoked(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    private fun onDrmExpired(errorMessage: String) {
        logAsError(errorMessage, Logger)
    }

    /**
     * Called when a playback quality error occurs.
     */
    private fun onPlaybackQualityError(videoDroppedFrames: Int, audioUnderrun: Int, streamUrl: String) {
        // This produces, for example, "VideoDroppedFrames events: 7 AudioUnderrun events: 2 for
        // stream: <url>", logged through the same logAsError path as the player errors.
        logAsError(
            buildString {
                append("VideoDroppedFrames events: ")
                append(videoDroppedFrames)
                append(" AudioUnderrun events: ")
                append(audioUnderrun)
                append(" for stream: ")
                append(streamUrl)
            },
            Logger
        )
    }
    //endregion

    companion object {

        /**
         * Threshold for reporting quality issue.
         */
        private const val PLAYBACK_QUALITY_REPORT_THRESHOLD = 5
    }
}
