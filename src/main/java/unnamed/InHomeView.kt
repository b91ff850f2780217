package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import dk.torletro.settings.ui.manageaccount.inhome.InHomeViewModel
import dk.torletro.settings.ui.manageaccount.inhome.model.InHomeState
import yiuo.mobile.tv.R

/** Whether a settings page is still loading. */
sealed interface LoadState {
    object Loading : LoadState
    object Loaded : LoadState
}

val LocalLoadState = compositionLocalOf<LoadState> { LoadState.Loaded }

@Composable
fun currentLoadState(): LoadState = LocalLoadState.current

@Composable
fun LoadingView(viewModel: InHomeViewModel) {
    CircularProgressIndicator()
}

/** The your-home page: the primary device and, by its state, the action to change it. */
@Composable
fun InHomeView(viewModel: InHomeViewModel) {
    val state by viewModel.homeStateFlow.collectAsState()
    val deviceName by viewModel.deviceNameFlow.collectAsState()
    Column {
        when (state) {
            InHomeState.PENDING_STATE -> CircularProgressIndicator()
            InHomeState.NOT_REGISTERED -> Text(stringResource(R.string.SettingsInHomeSetPrimaryFailedDeviceNotRegistered))
            InHomeState.AUTOMATIC_PRIMARY, InHomeState.PRIMARY, InHomeState.NETWORK_PRIMARY, InHomeState.LOCKED -> {
                Text(stringResource(R.string.SettingsInHomeCurrentPrimary))
                Text(deviceName)
                Text(stringResource(R.string.SettingsInHomeDescription))
                if (state == InHomeState.AUTOMATIC_PRIMARY) {
                    Button(onClick = { viewModel.deletePrimary() }) {
                        Text(stringResource(R.string.SettingsInHomeRemovePrimaryButton))
                    }
                }
            }
            InHomeState.AUTOMATIC_NOT_PRIMARY, InHomeState.NOT_PRIMARY -> {
                Text(stringResource(R.string.SettingsInHomeCurrentPrimary))
                Text(deviceName)
                Text(stringResource(R.string.SettingsInHomeDescriptionNotPrimary))
                Button(onClick = { viewModel.emitPeriodDays() }) {
                    Text(stringResource(R.string.SettingsInHomeSetPrimaryConfirmationTitle))
                }
            }
        }
    }
}
