/*
 * Reports that the device limit was reached, tagged with which device management API was involved.
 * track stamps the profile through PeopleHelper and bumps a counter. properties returns a single
 * entry whose value is the API label text.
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

class DeviceLimitSeenEvent(private val deviceManagementType: DeviceManagementType) : MixpanelEvent {

    override val name: Int = R.string.analytics_DeviceLimitSeen

    override fun track(context: Context, people: MixpanelAPI.People) {
        // The timestamp has second precision and carries no zone marker, though it is taken in
        // UTC.
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(ZonedDateTime.now(ZoneId.of("UTC")))
        // The first and last seen ids go to firstAndLast; its result and this date go to people.set.
        people.set(
            PeopleHelper.firstAndLast(context, R.string.analytics_FirstDeviceLimitSeen, people, date, R.string.analytics_LastDeviceLimitSeen),
            date
        )
        people.increment(context.getString(R.string.analytics_NumberOfDeviceLimitSeen), 1.0)
    }

    override fun properties(context: Context): Map<Int, Any> =
        mapOf(
            R.string.analytics_DeviceManagement to context.getString(deviceManagementType.api),
        )

    /**
     * Each constant stores a string resource id, not the label itself; properties turns it into
     * text through the Context.
     */
    enum class DeviceManagementType(val api: Int) {
        DEVICE_API(R.string.analytics_DeviceManagementDevicesApi),
        PLAY_API(R.string.analytics_DeviceManagementPlayApi)
    }
}
