/*
 * Analytics event for locking a recording. It reports the content id and name as super properties.
 * When tracked, it records first and last lock times and a count against the people object.
 */
package unnamed

import android.content.Context
import com.mixpanel.android.mpmetrics.b.b_2
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import yiuo.mobile.tv.R

class LockRecordingEvent(
    val contentId: String,
    val contentName: String
) : AnalyticsEvent {

    override fun getName(): Int = R.string.analytics_LockRecording

    override fun getSuperProperties(context: Context): Map<Int, Any> {
        return mapOf(
            R.string.analytics_ContentID to contentId,
            R.string.analytics_ContentName to contentName
        )
    }

    override fun track(context: Context, people: b_2) {
        // Current UTC time in the form yyyy-MM-ddTHH:mm:ss, with no zone suffix or fraction of a
        // second.
        val now = ZonedDateTime.now(ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        // The same timestamp is passed to prepare and to the call, so both receive one instant.
        people.c(AnalyticsProperties.prepare(context, R.string.analytics_FirstLockRecording, people, now, R.string.analytics_LastLockRecording), now)
        people.b(context.getString(R.string.analytics_NumberOfLockRecording), 1.0)
    }
}
