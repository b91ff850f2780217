/*
 * Each event gives a name and builds its properties from a Context; track also receives the People
 * API so it can update the user's profile.
 */
package unnamed

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI

/** An analytics event sent to Mixpanel: its name, its properties and its updates of the user's profile. */
interface MixpanelEvent : BaseEvent {
    val name: Int

    fun track(context: Context, people: MixpanelAPI.People)

    fun properties(context: Context): Map<Int, Any>
}
