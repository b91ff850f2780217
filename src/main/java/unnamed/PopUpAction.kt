/*
 * Usable wherever a NavOptionsBuilder lambda is expected, since it is itself that function type.
 */
package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/**
 * Options of a bottom-bar navigation: the back stack is cut back to the graph's start page and a
 * page already on top is not stacked twice.
 */
class PopUpAction(private val navController: NavController) : (NavOptionsBuilder) -> kotlin.Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // popUpTo leaves the start page itself on the stack, because inclusive stays false by
        // default.
        builder.popUpTo(navController.graph.startDestinationId)
        builder.launchSingleTop = true
    }
}
