/*
 * Lets code reach the activity's NavController; null means none is available.
 */
package unnamed

import androidx.navigation.NavController

/** An activity whose pages are shown by a NavController. */
interface NavControllerHost {
    val navController: NavController?
}
