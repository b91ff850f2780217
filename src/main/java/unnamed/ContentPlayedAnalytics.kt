/*
 * Describes a finished content playback as an analytics event. properties maps string-resource ids
 * to values: it always includes the id, type and play duration and adds the other fields only when
 * they carry data. updatePeople records the first and last play time in UTC and adds 1.0 to the
 * played-content count. getName gives the event name as a resource id.
 */
package unnamed

import android.content.Context

import java.time.ZoneId
import java.time.ZonedDateTime

import yiuo.mobile.tv.R

class ContentPlayedAnalytics(
    val contentId: String,
    val contentType: String?,
    val contentName: String,
    val contentChannelId: String,
    val playDuration: Int,
    val contentDuration: Int,
    val chromecast: Boolean,
    val endReason: String,
    val playApiEnabled: Boolean,
    val secondaryUrlFallback: Boolean,
    val errorRecoveries: Int
) : AnalyticsEvent {
    override fun properties(context: Context): Map<Int, Any?> {
        // Keys are resource ids, not strings, and a null contentType is still put. Empty strings
        // and a contentDuration of 0 are left out, so a duration of 0 is never reported.
        val map = mutableMapOf<Int, Any?>(
            Pair(R.string.analytics_ContentID, contentId),
            Pair(R.string.analytics_ContentType, contentType),
            Pair(R.string.analytics_PlayDuration, playDuration)
        ).apply {
            if (contentName.isNotEmpty()) put(R.string.analytics_ContentName, contentName)
            if (contentChannelId.isNotEmpty()) put(R.string.analytics_ContentChannelID, contentChannelId)
            if (endReason.isNotEmpty()) put(R.string.analytics_EndReason, endReason)
            if (contentDuration != 0) put(R.string.analytics_ContentDuration, contentDuration)
            // The destination value is the localized Chromecast or Local label, chosen by the
            // chromecast flag.
            if (chromecast) put(R.string.analytics_PlayDestination, context.getString(R.string.analytics_Chromecast))
            else put(R.string.analytics_PlayDestination, context.getString(R.string.analytics_Local))
            put(R.string.analytics_PlayApiEnabled, playApiEnabled)
            put(R.string.analytics_PlayApiSecondaryUrlFallback, secondaryUrlFallback)
            put(R.string.analytics_NumberOfErrorRecoveries, errorRecoveries)
        }

        return map
    }

    override fun updatePeople(context: Context, people: com.mixpanel.android.mpmetrics.b.b_2) {
        val zoneId = DateTimeDefaults.zone
        // Formats the current UTC time to second precision with no zone suffix; the same string
        // goes to both calls below.
        val nowString = TextHelpers.formatDate(
            "yyyy-MM-dd'T'HH:mm:ss",
            ZonedDateTime.now(ZoneId.of("UTC")),
            "format(...)"
        )
        people.c(
            PeopleHelpers.setFirstValue(
                context,
                R.string.analytics_FirstPlayedContent,
                people,
                nowString,
                R.string.analytics_LastPlayedContent
            ),
            nowString
        )
        people.b(
            context.getString(R.string.analytics_NumberOfPlayedContent),
            1.0
        )
    }

    override fun getName(): Int = R.string.analytics_PlayedContent
}
