/*
 * Refreshes the view model's feature flags; the scope argument is not used.
 */
package dk.torletro.startup.ui

import kotlinx.coroutines.CoroutineScope

internal class StartupViewModelStartupClosure(
    private val viewModel: StartupViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.featureFlags.refresh()
    }
}
