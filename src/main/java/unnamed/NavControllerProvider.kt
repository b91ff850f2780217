/*
 * Supplies a NavController to callers that need navigation.
 */
package unnamed

import androidx.navigation.NavController

interface NavControllerProvider {
    fun getNavController(): NavController
}
