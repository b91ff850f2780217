/*
 * Records a TV-subscription selection for analytics. Each call to track writes a UTC timestamp
 * into the user's profile and raises a selection counter by one. properties and name describe the
 * event itself: keys and title are string resource ids, and the value is the resolved text of the
 * chosen starting point.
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

class SelectTvSubscriptionEvent(
    private val selectTvSubscriptionStartingPoint: SelectTvSubscriptionStartingPoint,
) : MixpanelEvent {
    /**
     * Keys stay as resource ids, while the value is already resolved through the Context, so the
     * caller sees localized text for LOGIN or SETTINGS.
     */
    override fun properties(context: Context): Map<Int, Any> =
        mapOf(
            Pair(
                R.string.analytics_SelectTVSubscriptionStartingPoint,
                context.getString(selectTvSubscriptionStartingPoint.startPoint),
            ),
        )
    override val name: Int
        get() = R.string.analytics_SelectTVSubscription

    override fun track(
        context: Context,
        people: MixpanelAPI.People,
    ) {
        // The pattern has no zone suffix; the value is UTC only because of ZoneId.of("UTC") here.
        val formattedTime = ZonedDateTime.now(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        // The property name comes from firstAndLast given the First/Last resource pair and the
        // same timestamp that is then stored under it.
        people.set(
            PeopleHelper.firstAndLast(
                context,
                R.string.analytics_FirstSelectTVSubscription,
                people,
                formattedTime,
                R.string.analytics_LastSelectTVSubscription,
            ),
            formattedTime,
        )
        people.increment(context.getString(R.string.analytics_NumberOfSelectTVSubscription), 1.0)
    }

    enum class SelectTvSubscriptionStartingPoint(val startPoint: Int) {
        LOGIN(R.string.analytics_SelectTVSubscriptionStartingPointLogin),
        SETTINGS(R.string.analytics_SelectTVSubscriptionStartingPointSettings),
    }
}
