/*
 * Calls navigateUp each time the collected Boolean flow emits true; false values do nothing.
 */
package dk.torletro.settings.ui.manageaccount.inhome

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

class NavigateUpCollector(private val navController: NavController) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            navController.navigateUp()
        }
    }
}
