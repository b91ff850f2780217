/*
 * Logout event for Mixpanel carrying the days since the last token refresh, whether logout was
 * automatic or manual, and the auth provider. track updates first and last logout timestamps
 * through PeopleHelper and adds one to the logout counter. properties builds the three-entry map.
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

class LogOutEvent(
    private val daysSinceTokenRefresh: Int,
    private val automaticLogout: LogoutTrigger,
    private val authType: AuthProvider
) : MixpanelEvent {
    override val name: Int = R.string.analytics_LogOut

    override fun track(context: Context, people: MixpanelAPI.People) {
        // UTC time to the second, with no zone suffix in the formatted text.
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(ZonedDateTime.now(ZoneId.of("UTC")))
        // firstAndLast gets the first and last logout ids and this date; people.set receives its
        // result and the same date.
        people.set(PeopleHelper.firstAndLast(context, R.string.analytics_FirstLogout, people, date, R.string.analytics_LastLogout), date)
        people.increment(context.getString(R.string.analytics_NumberOfLogouts), 1.0)
    }

    /**
     * daysSinceTokenRefresh goes in as an unresolved Int, while the two enum fields are turned
     * into their resource text.
     */
    override fun properties(context: Context): Map<Int, Any> =
        mapOf(
            R.string.analytics_NumberOfDaysSinceLastTokenRefresh to daysSinceTokenRefresh,
            R.string.analytics_LogoutTrigger to context.getString(automaticLogout.logoutType),
            R.string.analytics_AuthenticationProvider to context.getString(authType.authType)
        )

    enum class LogoutTrigger(val logoutType: Int) {
        Automatic(R.string.analytics_Automatic),
        Manual(R.string.analytics_Manual)
    }

    /**
     * This enum is separate from LogInEvent.AuthProvider, so the two can't be used in place of
     * each other.
     */
    enum class AuthProvider(val authType: Int) {
        Ping(R.string.analytics_AuthenticationProviderPing)
    }
}
