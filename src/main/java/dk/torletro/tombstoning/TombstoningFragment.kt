/*
 * Shows TombstoningScreen in a ComposeView. The view model comes from Koin, and its parameter is a
 * function reference whose receiver is this fragment.
 */
package dk.torletro.tombstoning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import unnamed.TombstoningScreen
import unnamed.TombstoningViewmodel

class TombstoningFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model receives a callback that opens the app's store page.
        val viewModelOfTV by viewModel<TombstoningViewmodel> {
            // The reference has arity 0 and this fragment as receiver; invoking it uses the
            // fragment's context.
            parametersOf(
                TombstoningFragmentOnCreateViewViewModelClosure2x1(
                    0, this, TombstoningFragment::class.java, "openStore", "openStore()V", 0
                )
            )
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // viewModel is a lazy delegate, so the first read here creates or fetches the view
                // model, and the parametersOf lambda runs only then.
                TombstoningScreen(viewModelOfTV)
            }
        }
    }
}
