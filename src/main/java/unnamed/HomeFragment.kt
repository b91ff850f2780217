/*
 * Fragment whose whole view is a ComposeView showing InHomeView; Koin resolves the view model
 * lazily on first read, inside the composition, scoped to this fragment so it outlives
 * configuration changes.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dk.torletro.settings.ui.manageaccount.inhome.InHomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The your-home page in a fragment of its own (InHomeActivity): the settings page's view on its Koin view model. */
class HomeFragment : Fragment() {
    private val viewModel: InHomeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { InHomeView(viewModel) } }
}
