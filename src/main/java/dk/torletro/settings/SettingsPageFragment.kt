/*
 * Shows one settings page. The fragment starts with an empty frame, asks the view model to load
 * the page named by its navigation arguments, and then fills the frame with Compose content. An
 * injected provider's state picks which of two screens the content shows. Both screens get the
 * same view model, page arguments and navigation controller.
 */
package dk.torletro.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.SettingsPageDetailScreen
import unnamed.SettingsPageFragmentArgs
import unnamed.SettingsPageScreen
import unnamed.SettingsPageViewModel
import unnamed.SettingsState
import unnamed.SettingsStateProvider
import unnamed.colorAttr
import yiuo.mobile.tv.R

class SettingsPageFragment : Fragment(){
    private val args by navArgs<SettingsPageFragmentArgs>()
    private val viewModel by viewModel<SettingsPageViewModel>()
    private val settingsStateProvider: SettingsStateProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The empty frame is only a container, and onViewCreated later fills it with the Compose
        // content.
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast holds because onCreateView always returns a FrameLayout.
        val parent: ViewGroup = view as ViewGroup
        val settingsPageArgs = args.settingsPageArgs
        // Loading starts before the delayed composition, so the request is already under way when
        // a screen first draws.
        viewModel.load(settingsPageArgs)
        viewLifecycleOwner.lifecycleScope.launch {
            // The content appears only after this 100 ms pause. The coroutine is bound to the view
            // lifecycle, so it is cancelled if the view is destroyed before then.
            delay(100)
            val composeView = ComposeView(requireContext())
            // Clearing the frame first leaves exactly one ComposeView in it.
            parent.removeAllViews()
            parent.addView(composeView)
            composeView.setContent {
                // The pages' text takes the theme's text colour, which goes with their dark background.
                CompositionLocalProvider(LocalContentColor provides colorAttr(R.attr.textPrimary)) {
                    // The provider's state is read when this content composes. Loaded shows the
                    // page screen and Empty shows the detail screen.
                    when(settingsStateProvider.getState()) {
                        is SettingsState.Loaded -> {
                            SettingsPageScreen.render(
                                viewModel,
                                settingsPageArgs,
                                findNavController()
                            )
                        }

                        is SettingsState.Empty -> {
                                SettingsPageDetailScreen(
                                    viewModel,
                                    settingsPageArgs,
                                    findNavController()
                                )
                        }
                    }

                }
            }
        }
    }

}
