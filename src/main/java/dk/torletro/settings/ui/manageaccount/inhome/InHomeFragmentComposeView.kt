/*
 * Shows the in-home settings screen. A Koin-provided InHomeViewModel drives a loading or loaded
 * view, chosen by the current load state. Three effects route the view model's flows to collectors
 * that navigate up, confirm a primary change or show an error dialog.
 */
package dk.torletro.settings.ui.manageaccount.inhome

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import unnamed.InHomeView
import unnamed.LoadState
import unnamed.LoadingView
import unnamed.currentLoadState

@Composable
fun InHomeFragmentComposeView(navController: NavController) {
    val context: Context = LocalContext.current
    val viewModel: InHomeViewModel = koinViewModel()
    when (currentLoadState()) {
        is LoadState.Loading -> LoadingView(viewModel = viewModel)
        is LoadState.Loaded -> InHomeView(viewModel = viewModel)
    }

    LaunchedEffect(Unit) {
        // collect suspends until its flow completes, so each flow gets its own effect. The Unit
        // key starts each effect once and cancels it when this leaves composition.
        viewModel.busyFlow.collect(
            NavigateUpCollector(
                navController = navController
            )
        )
    }
    LaunchedEffect(Unit) {
        viewModel.periodDaysEventsFlow.collect(
            PrimaryChangeCollector(
                viewModel = viewModel,
                context = context
            )
        )
    }
    LaunchedEffect(Unit) {
        viewModel.errorEventsFlow.collect(
            DialogResultCollector(
                context = context
            )
        )
    }
}
