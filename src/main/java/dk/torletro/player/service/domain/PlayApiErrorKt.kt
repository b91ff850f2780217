/*
 * Sorts a Play API error code string into content access, concurrency or unknown by comparing it
 * with PlayApiErrorCode constant names; JvmName fixes the Java-facing class name.
 */
@file:JvmName("PlayApiErrorKt")

package dk.torletro.player.service.domain

import dk.torletro.mediaplayer.ErrorType

/**
 * Matching is exact and case-sensitive on the enum name, so "content_not_found" or an empty string
 * falls through to UNKNOWN.
 */
fun errorCodeToErrorType(code: String): ErrorType = when (code) {
    PlayApiErrorCode.ACCESS_DENIED_NO_RENTAL_INFO.name,
    PlayApiErrorCode.ACCESS_DENIED_OUT_OF_ACCESSIBLE_TIME_WINDOW.name,
    PlayApiErrorCode.ACCESS_DENIED_NO_CONTENT_ACCESSIBILITY_INFO.name,
    PlayApiErrorCode.CONTENT_NOT_FOUND.name,
    PlayApiErrorCode.ACCESS_DENIED_NO_USER_PERMISSION.name,
        -> ErrorType.CONTENT_ACCESS

    // Location, home network, device, session and stream-limit codes are all grouped as
    // concurrency errors here.
    PlayApiErrorCode.AWAY_TV2_UDE_NOT_ALLOWED.name,
    PlayApiErrorCode.RENTALS_ASSET_LIMIT_EXCEEDED.name,
    PlayApiErrorCode.DEVICE_IS_ABROAD.name,
    PlayApiErrorCode.DEVICE_NO_LONGER_EXISTS.name,
    PlayApiErrorCode.AWAY_TV2_UDE_NOT_ALLOWED_NO_PRIMARY_HOME.name,
    PlayApiErrorCode.SESSION_NOT_FOUND.name,
    PlayApiErrorCode.AWAY_STREAM_DIFFERENT_AUTO_HOME_NETWORK.name,
    PlayApiErrorCode.AWAY_STREAM_DIFFERENT_RDK_MANUAL_HOME_NETWORK.name,
    PlayApiErrorCode.AWAY_STREAM_DIFFERENT_MANUAL_HOME_NETWORK.name,
    PlayApiErrorCode.DEVICE_IS_NOT_IN_EEA.name,
    PlayApiErrorCode.STREAM_LIMIT_EXCEEDED.name,
    PlayApiErrorCode.AWAY_STREAM_DIFFERENT_RDK_AUTO_HOME_NETWORK.name,
    PlayApiErrorCode.CHANNEL_FAMILY_STREAM_LIMIT_EXCEEDED.name,
    PlayApiErrorCode.AWAY_STREAM_LIMIT_EXCEEDED.name,
        -> ErrorType.CONCURRENCY

    else -> ErrorType.UNKNOWN
}
