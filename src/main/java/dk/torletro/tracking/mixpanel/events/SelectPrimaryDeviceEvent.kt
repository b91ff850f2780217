/*
 * Records a primary-device selection for analytics. track stamps the user's profile with a UTC
 * time and bumps a counter. properties and name supply the event's payload and title as string
 * resource ids. The starting point passed in picks which of two resource strings becomes the
 * payload value.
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

class SelectPrimaryDeviceEvent(private val startingPoint: SetPrimaryStartingPoint) : MixpanelEvent {

    override fun track(context: Context, people: MixpanelAPI.People) {
        // UTC time to the second with no offset suffix, so anyone reading the stored value must
        // assume UTC.
        val formattedTime = ZonedDateTime.now(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        // Stores the same timestamp under whatever property name PeopleHelper.firstAndLast returns
        // for the First/Last resource pair.
        people.set(
            PeopleHelper.firstAndLast(
                context,
                R.string.analytics_FirstSetPrimaryDevice,
                people,
                formattedTime,
                R.string.analytics_LastSetPrimaryDevice
            ), formattedTime
        )
        // Adds one on every call, so each repeated selection is counted separately.
        people.increment(context.getString(R.string.analytics_NumberOfSetPrimaryDevice), 1.0)
    }

    override fun properties(context: Context): Map<Int, Any> =
        mapOf(Pair(R.string.analytics_SetPrimaryDeviceStartingPoint, context.getString(startingPoint.startPoint)))

    override val name: Int
        get() = R.string.analytics_SetPrimaryDevice

    enum class SetPrimaryStartingPoint(val startPoint: Int) {
        Automatic(R.string.analytics_SetPrimaryDeviceStartingPointAutoSelect),
        Manual(R.string.analytics_SetPrimaryDeviceStartingPointManual)
    }
}
