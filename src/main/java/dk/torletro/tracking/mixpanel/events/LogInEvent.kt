/*
 * Login event for Mixpanel whose only property is the authentication provider label. track writes
 * first and last login timestamps through PeopleHelper and increments the login count by one. The
 * counter name is resolved from resources at call time.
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

/**
 * With no argument the provider defaults to Ping, the only AuthProvider constant.
 */
class LogInEvent(private val authType: AuthProvider = AuthProvider.Ping) : MixpanelEvent {

    private val logInStringId: Int = R.string.analytics_LogIn

    override val name: Int = logInStringId

    override fun track(context: Context, people: MixpanelAPI.People) {
        val date = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(ZonedDateTime.now(ZoneId.of("UTC")))
        // firstAndLast is given the first and last login ids and the date; its result is passed to
        // people.set.
        people.set(
            PeopleHelper.firstAndLast(context, R.string.analytics_FirstLogin, people, date, R.string.analytics_LastLogin),
            date
        )
        people.increment(context.getString(R.string.analytics_NumberOfLogins), 1.0)
    }

    /**
     * Declared as Map<Int, String> because every value here is resolved text.
     */
    override fun properties(context: Context): Map<Int, String> =
        mapOf(
            R.string.analytics_AuthenticationProvider to context.getString(authType.authType),
        )

    enum class AuthProvider(val authType: Int) {
        Ping(R.string.analytics_AuthenticationProviderPing)
    }
}
