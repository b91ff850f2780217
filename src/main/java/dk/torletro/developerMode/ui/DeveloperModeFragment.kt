/*
 * Renders DeviceInfoScreen in a ComposeView. It passes in the DeveloperModeManager and the unique
 * id from MediaSessionHolder, both injected lazily through Koin so they resolve only when the
 * content is first composed.
 */
package dk.torletro.developerMode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import unnamed.DeveloperModeManager
import unnamed.DeviceInfoScreen
import unnamed.InternalDeveloperModeManager
import unnamed.MediaSessionHolder

internal class DeveloperModeFragment : Fragment() {

    private val managerLazy = inject<DeveloperModeManager>()

    private val settingsLazy = inject<MediaSessionHolder>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The cast requires the bound DeveloperModeManager to also implement
                // InternalDeveloperModeManager, as DeveloperModeManagerImpl does; any other
                // binding throws ClassCastException here.
                DeviceInfoScreen(
                    /* internalDeveloperModeManager = */ managerLazy.value as InternalDeveloperModeManager,
                    /* player = */ settingsLazy.value.getUniqueId()
                )
            }
        }
    }
}
