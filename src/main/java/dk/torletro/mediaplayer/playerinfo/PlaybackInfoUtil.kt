/*
 * Works out how long an item plays and returns the result as a PlaybackTrack. The duration type
 * picks the source: stored seconds or a start/end window, the vlcDuration argument, or the
 * start_time and end_time stamps in the stream URL. Any unreadable stamp counts as 0.
 */
package dk.torletro.mediaplayer.playerinfo

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.concurrent.TimeUnit
import unnamed.PlaybackDurationType
import unnamed.PlaybackTrack

object PlaybackInfoUtil {


    fun getPlaybackDuration(playbackInfo: CommonPlaybackInfo, startTime: Long?, endTime: Long?, vlcDuration : Long) : PlaybackTrack {
        // For Idle, a positive durationInSeconds wins. Otherwise endTime minus startTime is used,
        // with a missing startTime taken as 0, so 1000 and 61000 give 60000 ms.
        return if (playbackInfo.durationType is PlaybackDurationType.Idle) {
            val durationInSeconds = (playbackInfo.durationInSeconds?.toLong() ?: 0L)
            if (durationInSeconds > 0L) {
                PlaybackTrack(durationInSeconds, TimeUnit.SECONDS)
            } else {
                val endTimeInMs = endTime
                val startTimeInMs = startTime ?: 0L
                // Without an end time the duration is zero.
                val durationMillis = if (endTimeInMs != null) (endTimeInMs - startTimeInMs) else 0L
                PlaybackTrack(durationMillis, TimeUnit.MILLISECONDS)
            }
        } else if (playbackInfo.durationType is PlaybackDurationType.Failed) {
            getDurationFromUrl(playbackInfo.streamUrl)
        } else {
            // A vlcDuration of 0 is treated as unknown and falls back to the URL.
            if (vlcDuration != 0L) {
                PlaybackTrack(vlcDuration, TimeUnit.MILLISECONDS)
            } else {
                getDurationFromUrl(playbackInfo.streamUrl)
            }
        }
    }


    fun getDurationFromUrl(url: String): PlaybackTrack {
        return if (url.isEmpty()) {
            PlaybackTrack(0, TimeUnit.SECONDS)
        } else {
            PlaybackTrack(
                duration = (parseTimeParameter(url, ParameterKey.END_TIME) - parseTimeParameter(url, ParameterKey.START_TIME)),
                timeUnit = TimeUnit.SECONDS)
        }
    }


    fun parseTimeParameter(url: String, key: ParameterKey): Long {
        val decodedUrl = URLDecoder.decode(url, StandardCharsets.UTF_8.toString());
        val valueStartIndex: Int = decodedUrl.indexOf(key.key, 0)
        // The width matches the yyyy-MM-ddTHH:mm:ssZ pattern. With end_time= (9 characters) found
        // at index 10, the stamp is read from characters 19 to 38.
        val valueEndIndex: Int = valueStartIndex + key.key.length + 20 // length of a datetime stamp.
        return try {
            // If fewer than 20 characters follow the key, subSequence throws and the catch returns
            // 0. A blank or unparseable stamp also becomes 0 through toInstantOrNull.
            PlaybackTrack(
                decodedUrl.subSequence(valueStartIndex + key.key.length, valueEndIndex).toString().toInstantOrNull()?.toEpochMilli() ?: 0L,
                TimeUnit.MICROSECONDS
            ).inMilliseconds
        } catch (ex: StringIndexOutOfBoundsException) {
            0L
        } catch (ex: NumberFormatException) {
            0L;
        } catch (ex: ParseException) {
            0L;
        }
    }

    enum class ParameterKey(val key: String) {
        START_TIME("start_time="),
        END_TIME("end_time=");
    }

}

/**
 * Returns null instead of throwing for null, blank or non-instant text.
 */
private fun String?.toInstantOrNull(): Instant? {
    if (this == null || isBlank()) return null
    return try {
        Instant.parse(this)
    } catch (ex: DateTimeParseException) {
        null
    }
}
