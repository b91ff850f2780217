/*
 * Mixpanel's setOnce leaves a property alone once it holds a value, so repeated calls keep the
 * earliest date; only the last property's name is returned, unset.
 */
package unnamed

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI

/** Profile properties that record the first and the last time something happened. */
object PeopleHelper {
    /** Sets the "first" property once to [date] and returns the name of the "last" property. */
    fun firstAndLast(context: Context, firstId: Int, people: MixpanelAPI.People, date: String, lastId: Int): String {
        people.setOnce(context.getString(firstId), date)
        return context.getString(lastId)
    }
}
