/*
 * Records removal of an active device, noting whether it was the primary one and where the removal
 * started. track updates first and last removal timestamps through PeopleHelper and increments the
 * removal count. properties derives the device type text from the boolean.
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

class RemoveActiveDeviceEvent(
    private val isPrimaryDevice: Boolean,
    private val startingPoint: RemoveActiveDeviceStartingPoint
) : MixpanelEvent {

    override val name: Int = R.string.analytics_RemoveActiveDevice

    override fun track(context: Context, people: MixpanelAPI.People) {
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(ZonedDateTime.now(ZoneId.of("UTC")))
        // firstAndLast gets the first and last remove ids and the date; people.set gets its result
        // and the date.
        people.set(
            PeopleHelper.firstAndLast(context, R.string.analytics_FirstRemoveActiveDevice, people, date, R.string.analytics_LastRemoveActiveDevice),
            date
        )
        people.increment(context.getString(R.string.analytics_NumberOfRemoveActiveDevice), 1.0)
    }

    override fun properties(context: Context): Map<Int, Any> {
        // The boolean picks one of two labels: true resolves analytics_PrimaryDevice and false
        // resolves analytics_NotPrimaryDevice, so the map holds text rather than the flag.
        val deviceType = if (isPrimaryDevice) context.getString(R.string.analytics_PrimaryDevice)
        else context.getString(R.string.analytics_NotPrimaryDevice)

        return mapOf(
            R.string.analytics_DeviceType to deviceType,
            R.string.analytics_RemoveActiveDeviceStartingPoint to context.getString(startingPoint.startPoint)
        )
    }

    /**
     * The starting point is either the settings screen or the device limitation pop-up; each
     * constant stores a resource id that properties resolves.
     */
    enum class RemoveActiveDeviceStartingPoint(val startPoint: Int) {
        SETTINGS(R.string.analytics_RemoveActiveDeviceStartingPointSettings),
        DEVICELEMITATIONPOPUP(R.string.analytics_RemoveActiveDeviceStartingPointDeviceLimitationPopUp)
    }
}
