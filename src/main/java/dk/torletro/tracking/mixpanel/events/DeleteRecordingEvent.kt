/*
 * Describes a recording deletion for Mixpanel. The name and property keys are string resource ids,
 * and properties resolves the recording type to its text. track updates the user profile with
 * first and last timestamps and a running count. track and properties don't depend on each other,
 * so either can be called alone.
 */
package dk.torletro.tracking.mixpanel.events

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import unnamed.MixpanelEvent
import unnamed.PeopleHelper
import yiuo.mobile.tv.R

class DeleteRecordingEvent(
    val recordingType: RecodingType,
    val contentId: String,
    val contentName: String
) : MixpanelEvent {
    override val name: Int = R.string.analytics_DeleteRecording

    override fun track(context: Context, people: MixpanelAPI.People) {
        // Current UTC time to the second, formatted without any offset or zone suffix.
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(ZonedDateTime.now(ZoneId.of("UTC")))
        // firstAndLast receives the first and last property ids and this date; its result is
        // passed to people.set along with the same date.
        people.set(PeopleHelper.firstAndLast(context, R.string.analytics_FirstDeleteRecording, people, date, R.string.analytics_LastDeleteRecording), date)
        // Adds 1.0 on each track call, so calling track twice for one deletion counts it twice.
        people.increment(context.getString(R.string.analytics_NumberOfDeleteRecording), 1.0)
    }

    override fun properties(context: Context): Map<Int, Any> =
        mapOf(
            R.string.analytics_RecordingType to context.getString(recordingType.mixpanelString),
            R.string.analytics_ContentID to contentId,
            R.string.analytics_ContentName to contentName
        )

    enum class RecodingType(val mixpanelString: Int) {
        SINGLE(R.string.analytics_SingleRecording),
        SERIES(R.string.analytics_SeriesRecording)
    }
}
