/*
 * Hosts a delegated login in a JavaScript-enabled web view and maps each login state from the view
 * model to the UI: a failure dialog, opening a URL, revealing the preview, a network-issue screen
 * or a success toast. A URL opens in an external app when some activity resolves it, and in the
 * web view otherwise. Redirects that arrive through onNewIntent are filtered and stored on the
 * view model, and retry paths from dialogs call startLogin again. The back callback, the
 * keep-screen-on flag and the binding are set up with the view and released in onDestroyView.
 */
package dk.torletro.auth.ui.fragments.delegated

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.torletro.auth.ui.fragments.LoginDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DelegatedLoginInteractor
import unnamed.DelegatedWebViewClient
import unnamed.FragmentDelegatedLoginBinding
import unnamed.IntentReceiver
import unnamed.findLoginContainer
import unnamed.showToast
import yiuo.mobile.tv.R

internal class DelegatedLoginFragment : Fragment(), IntentReceiver {

    private val viewModel: DelegatedLoginViewModel by viewModel()

    private var _binding: FragmentDelegatedLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the back callback, which reads
     * it, is removed before _binding is cleared.
     */
    private val binding get() = _binding!!

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Steps back through the web view's history first, and cancels the login only when no
            // history is left. If no login container is found, nothing happens.
            when {
                binding.webView.canGoBack() -> binding.webView.goBack()
                else -> findLoginContainer()?.onLoginCancelled()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDelegatedLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        // Clears the flag added in onViewCreated so the screen can sleep again once the login view
        // is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycle.addObserver(viewModel.loginCallbacks)

        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        with(binding.webView.settings) {
            javaScriptEnabled = true
        }

        binding.webView.webViewClient = DelegatedWebViewClient(this)

        viewModel.loginState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    is DelegatedLoginInteractor.State.Failure -> {
                        LoginDialogFragment.LoginDialogLauncher.showLoginFailedDialog(
                            this,
                            positive = { viewModel.startLogin() },
                            negative = { findLoginContainer()?.onLoginCancelled() })
                    }
                    DelegatedLoginInteractor.State.Loading -> {
                        // no-op
                    }
                    is DelegatedLoginInteractor.State.OpenUrl -> {
                        // Prefer an external app that can handle the URL, otherwise load it in the web view
                        val packageManager = requireActivity().packageManager
                        // takeIf keeps the intent only when some activity resolves it. Any
                        // exception thrown while resolving counts as no handler, so the URL falls
                        // through to the web view.
                        val intent = Intent(Intent.ACTION_VIEW, action.url.toUri()).takeIf {
                            runCatching { it.resolveActivity(packageManager) != null }.getOrDefault(false)
                        }
                        if (intent != null) {
                            // flowWithLifecycle restarts collection each time the view returns to
                            // STARTED, so the same OpenUrl object can arrive again. The handled
                            // flag stops the external app from being launched a second time.
                            if (!action.handled) {
                                action.handled = true
                                startActivity(intent)
                            }
                        } else {
                            binding.webView.loadUrl(action.url)
                        }
                    }
                    DelegatedLoginInteractor.State.Shown -> binding.loginPreview.root.alpha = 1f
                    is DelegatedLoginInteractor.State.NetworkIssue -> {
                        // Registered before navigating so that any result posted under this key,
                        // whatever its bundle holds, retries the login.
                        setFragmentResultListener("NETWORK_ISSUE_DIALOG") { _, _ ->
                            viewModel.startLogin()
                        }

                        findNavController().navigate(R.id.action_start_networkIssueFragment)
                    }
                    is DelegatedLoginInteractor.State.Success -> {
                        context?.showToast(message = getString(R.string.LoginToastSuccessTitle))
                        findLoginContainer()?.onLoginSuccess()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onNewIntent(intent: Intent?) {
        // Only a redirect to the login callback URL (ignoring its query) is kept
        viewModel.pendingUri = intent?.data?.let { uri ->
            uri.buildUpon().clearQuery().build().toString().takeIf { it == viewModel.redirectUrl }?.let { uri }
        }
    }
}
