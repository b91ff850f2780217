/*
 * Sets, or with null clears, the navigation args tied to an activity.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/** Keeps the navigation arguments of the login shown in an activity; null once the login is gone. */
interface LoginNavigator {
    fun setNavigationArgs(activity: FragmentActivity, args: NavigationArgs?)
}
