/*
 * Runs the device-login screen for a limited-input device. It shows a verification code, the
 * verification URL and a QR code of the complete URI, and updates the views for each LoginState
 * that LimitedInputLoginViewModel emits. The view model's state is collected through
 * collectWithLifecycle with this fragment as owner. Every retry path (the renew button, the
 * network-issue dialog result and the failure dialog's positive button) calls startLogin. The
 * screen is kept on from onViewCreated until onDestroyView.
 */
package dk.torletro.auth.ui.fragments.limitedinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import dk.soltanex.coroutine.collectWithLifecycle
import dk.torletro.auth.ui.fragments.LoginDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppLogger
import unnamed.LimitedInputLoginBinding
import unnamed.LoginContract.LoginState
import unnamed.createBitmap
import unnamed.findLoginContainer
import unnamed.resolveThemeInt
import unnamed.showToast
import unnamed.toQR
import unnamed.visibleOrGone
import yiuo.mobile.tv.R

class LimitedInputLoginFragment : Fragment() {
    /**
     * Koin's viewModel delegate scopes the instance to this fragment's ViewModelStore, so it
     * survives configuration changes.
     */
    private val viewModel: LimitedInputLoginViewModel by viewModel()

    /**
     * This is non-null only between onCreateView and onDestroyView. Reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: LimitedInputLoginBinding? = null
    private val binding: LimitedInputLoginBinding
        get() = _binding!!

    /**
     * The view is bound while it is inflated, so _binding is set before onViewCreated reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_limited_input_login, container, false)
            .apply { _binding = LimitedInputLoginBinding.bind(this) }

    override fun onDestroyView() {
        // Clears the keep-screen-on flag that onViewCreated adds, so the device can sleep again
        // once this view is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
        // The binding is released so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is registered on the fragment's lifecycle, not on the view's. The lifecycle
        // registry ignores a repeat add of the same observer on a later onViewCreated.
        lifecycle.addObserver(viewModel.listener)

        // The display stays awake while the user reads the code or the QR code.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.state.collectWithLifecycle(this) { state ->
            when (state) {
                is LoginState.Loading -> {
                    // Brings the preview container back to full opacity, since an earlier code may
                    // have faded it out.
                    binding.loginPreviewContainer.root.alpha = 1.0f
                }
                is LoginState.VerificationCodeReceived -> {
                    // The styling needs a context and is skipped without one. The code, the URI
                    // and the QR code below are set either way.
                    context?.let {
                        val accentColor = it.resolveThemeInt(R.attr.accentPrimary)
                        binding.loginPcUrlTextView.setTextColor(accentColor)

                        binding.oneTimeQrCodeTitle.text = getString(R.string.LoginOneTimePassQrCodeTitle)
                        binding.oneTimePass.visibleOrGone(show = true)
                        binding.qrcodeImageView.alpha = 1.0f
                        // Hides the renew button that the expired state shows.
                        binding.renewCodeButton.visibleOrGone(show = false)
                    }

                    // Renders verificationUriComplete into a 1024x1024 QR bitmap. If encoding or
                    // bitmap creation fails, a warning is logged and the image view keeps its
                    // previous content.
                    runCatching {
                        state.verificationUriComplete.toQR(SIZE, SIZE).createBitmap()
                    }.onSuccess { qrCode ->
                        binding.qrcodeImageView.setImageBitmap(qrCode)
                    }.getOrElse {
                        AppLogger.w(Exception("Unable to load QR code: $it"))
                    }

                    // The text shows the short verification URI, while the QR code holds the
                    // complete one.
                    binding.oneTimePass.text = state.verificationCode
                    binding.loginPcUrlTextView.text = state.verificationUri

                    // Fades the preview container to transparent over 500 ms, after a 200 ms
                    // delay.
                    binding.loginPreviewContainer.root.animate().apply {
                        alpha(0.0f)
                        startDelay = PREVIEW_CONTAINER_ANIMATION_START_DELAY
                        duration = PREVIEW_CONTAINER_ANIMATION_DURATION
                    }.start()
                }
                is LoginState.NetworkIssue -> {
                    // The listener is registered before navigating, so the network-issue dialog's
                    // result restarts login. The request key and the bundle are ignored.
                    setFragmentResultListener("NETWORK_ISSUE_DIALOG") { _, _ -> viewModel.startLogin() }

                    findNavController().navigate(R.id.action_start_networkIssueFragment)
                }
                is LoginState.VerificationCodeExpired -> {
                    context?.let {
                        // Switches the URL text from the accent colour to the theme's
                        // onForegroundPrimary.
                        val errorColor = it.resolveThemeInt(R.attr.onForegroundPrimary)
                        binding.loginPcUrlTextView.setTextColor(errorColor)

                        binding.oneTimeQrCodeTitle.text = getString(R.string.LoginOneTimePassQrCodeExpiredTitle)
                        binding.oneTimePass.visibleOrGone(show = false)
                        // At 0.16 alpha the expired QR code stays faintly visible.
                        binding.qrcodeImageView.alpha = 0.16f
                        binding.renewCodeButton.apply {
                            visibleOrGone(show = true)
                            // Focus moves to the renew button so it can be pressed straight away.
                            requestFocus()
                            setOnClickListener { viewModel.startLogin() }
                        }
                    }
                }
                is LoginState.LoginSuccess -> {
                    // Show toast successful login
                    context?.let { ctx -> ctx.showToast(getString(R.string.LoginToastSuccessTitle), Toast.LENGTH_SHORT) }

                    // Closes the enclosing login container if one is found.
                    findLoginContainer()?.close()
                }
                is LoginState.LoginFailure -> {
                    // The positive action retries the login. The negative action finishes the
                    // hosting activity.
                    LoginDialogFragment.LoginDialogLauncher.showLoginFailedDialog(
                        source = this@LimitedInputLoginFragment,
                        positive = { viewModel.startLogin() },
                        negative = { activity?.finish() }
                    )
                }
                is LoginState.Nothing -> {
                    // No-op
                }
            }
        }

        // Click listener for the renew code button
        binding.renewCodeButton.setOnClickListener { viewModel.startLogin() }
    }

    companion object {
        private const val PREVIEW_CONTAINER_ANIMATION_DURATION = 500L
        private const val PREVIEW_CONTAINER_ANIMATION_START_DELAY = 200L

        /**
         * Width and height, in pixels, of the QR bitmap.
         */
        private const val SIZE = 1024
    }
}
