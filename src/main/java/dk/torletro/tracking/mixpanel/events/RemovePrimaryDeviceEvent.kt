/*
 * Records removal of the primary device, with an AUTOMATIC or MANUAL starting point. track sets
 * first and last removal timestamps through PeopleHelper and adds one to the removal counter.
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

class RemovePrimaryDeviceEvent(
    private val primaryDeviceType: PrimaryDeviceType
) : MixpanelEvent {
    override val name: Int = R.string.analytics_RemovePrimaryDevice

    override fun track(context: Context, people: MixpanelAPI.People) {
        // Second-precision UTC time without a zone suffix.
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(ZonedDateTime.now(ZoneId.of("UTC")))
        // firstAndLast gets the first and last remove primary ids and the date; its result goes to
        // people.set with the date.
        people.set(
            PeopleHelper.firstAndLast(context, R.string.analytics_FirstRemovePrimaryDevice, people, date, R.string.analytics_LastRemovePrimaryDevice),
            date
        )
        people.increment(context.getString(R.string.analytics_NumberOfRemovePrimaryDevice), 1.0)
    }

    /**
     * The enum value is stored under the starting-point key and resolved to its label text; no
     * other property is sent.
     */
    override fun properties(context: Context): Map<Int, Any> =
        mapOf(
            R.string.analytics_RemovePrimaryDeviceStartingPoint to context.getString(primaryDeviceType.mixpanelString)
        )

    enum class PrimaryDeviceType(val mixpanelString: Int) {
        AUTOMATIC(R.string.analytics_RemovePrimaryDeviceStartingPointAutoSelect),
        MANUAL(R.string.analytics_RemovePrimaryDeviceStartingPointManual)
    }
}
