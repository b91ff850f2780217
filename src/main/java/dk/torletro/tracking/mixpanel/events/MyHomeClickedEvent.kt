/*
 * Records a click on My Home in settings, with how the home is defined: primary device, primary
 * network or none. track sets first and last click timestamps through PeopleHelper and increments
 * the click count.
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

class MyHomeClickedEvent(private val home: PrimaryDeviceType) : MixpanelEvent {
    override val name: Int = R.string.analytics_MyHomeInSettingsClicked

    override fun track(context: Context, people: MixpanelAPI.People) {
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(ZonedDateTime.now(ZoneId.of("UTC")))
        // The first and last clicked ids plus the date go to firstAndLast; people.set receives its
        // result and the date.
        people.set(
            PeopleHelper.firstAndLast(context, R.string.analytics_FirstMyHomeInSettingsClicked, people, date, R.string.analytics_LastMyHomeInSettingsClicked),
            date
        )
        // The counter key is resolved from resources on each call, and each call adds exactly 1.0.
        people.increment(context.getString(R.string.analytics_NumberOfMyHomeInSettingsClicked), 1.0)
    }

    /**
     * Single entry: the home definition key maps to the chosen constant's label text.
     */
    override fun properties(context: Context): Map<Int, Any> =
        mapOf(
            R.string.analytics_HomeDefinition to context.getString(home.mixpanelString)
        )

    enum class PrimaryDeviceType(val mixpanelString: Int) {
        PRIMARY_DEVICE(R.string.analytics_PrimaryDevice),
        NETWORK_PRIMARY(R.string.analytics_PrimaryNetwork),
        NO_PRIMARY(R.string.analytics_NoPrimary)
    }
}
