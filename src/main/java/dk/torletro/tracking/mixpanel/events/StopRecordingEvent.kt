/*
 * Records the end of a recording for analytics, in the same way as the start event but under the
 * Stop resource names. track writes a UTC timestamp to the profile and adds one to a stop counter.
 * properties carries the recording type as text together with the raw content id and name.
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

class StopRecordingEvent(private val recordingType: RecodingType, private val contentId: String, private val contentName: String) : MixpanelEvent {

    override fun track(context: Context, people: MixpanelAPI.People) {
        // UTC time to the second, no offset suffix. It is computed once so that the same value
        // feeds both firstAndLast and set.
        val formattedTime = ZonedDateTime.now(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        people.set(
            PeopleHelper.firstAndLast(
                context,
                R.string.analytics_FirstStopRecording,
                people,
                formattedTime,
                R.string.analytics_LastStopRecording
            ), formattedTime
        )
        people.increment(context.getString(R.string.analytics_NumberOfStopRecording), 1.0)
    }

    /**
     * Uses the same recording-type, content-id and content-name keys as the start event. Only the
     * event name and the profile properties tell the two apart.
     */
    override fun properties(context: Context): Map<Int, Any> =
        mapOf(
            Pair(R.string.analytics_RecordingType, context.getString(recordingType.mixpanelString)),
            Pair(R.string.analytics_ContentID, contentId),
            Pair(R.string.analytics_ContentName, contentName)
        )

    override val name: Int
        get() = R.string.analytics_StopRecording

    /**
     * This enum is separate from StartRecordingEvent.RecodingType even though its constants and
     * strings are the same.
     */
    enum class RecodingType(val mixpanelString: Int) {
        SINGLE(R.string.analytics_SingleRecording),
        SERIES(R.string.analytics_SeriesRecording)
    }
}
