package dk.torletro.auth.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import unnamed.FragmentUtils
import unnamed.LoginDialogBinding
import yiuo.mobile.tv.R

/**
 * A dialog presenting users with an either/or-choice when something prevents them from logging in.
 * The content to show is configured using `Bundle`s as passed into the [ NavController.navigate] method,
 * holding string resource ids for the title, subtitle and both buttons.
 *
 * See [ LoginDialogLauncher] for how to show it.
 */
class LoginDialogFragment : DialogFragment() {

    //region Properties
    private var binding: LoginDialogBinding? = null
    //endregion

    //region Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_login_dialog, container, false)
        val bb = LoginDialogBinding.bind(layout)
        binding = bb
        return bb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        FragmentUtils.setUpDialog(this)
        // Re-apply the root layout's constraints with updated values for the background view.
        val binding = binding!!
        val root = binding.root
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        // Same value and view id as in NetworkIssueFragment; keep both dialogs in step.
        constraintSet.setVerticalBias(R.id.dialogBackgroundView, 1F)
        constraintSet.getConstraint(R.id.dialogBackgroundView).layout.horizontalBias = 1F
        // Applying the edited set back to root is what makes the changes take effect; cloning
        // alone changes nothing.
        constraintSet.applyTo(root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // Positive button gets initial focus so key or remote navigation starts on it.
        binding.positiveButton.requestFocus()
        // Each button reports under the key the launcher listens to, then dismisses.
        binding.negativeButton.setOnClickListener {
            setFragmentResult("LOGIN_DIALOG_NEGATIVE_BUTTON", Bundle())
            this.dismiss()
        }
        binding.positiveButton.setOnClickListener {
            setFragmentResult("LOGIN_DIALOG_POSITIVE_BUTTON", Bundle())
            this.dismiss()
        }
        // Without arguments the layout's own texts stay; each value must be a valid string
        // resource id, since setText(Int) looks it up.
        arguments?.let { bundle ->
            binding.title.setText(bundle.getInt("KEY_TITLE_TEXT"))
            binding.subtitle.setText(bundle.getInt("KEY_SUBTITLE_TEXT"))
            binding.positiveButton.setText(bundle.getInt("KEY_POSITIVE_BUTTON_TEXT"))
            binding.negativeButton.setText(bundle.getInt("KEY_NEGATIVE_BUTTON_TEXT"))
        }
    }
    //endregion

    /**
     * Helpers for showing the dialog.
     */
    object LoginDialogLauncher {
        fun showLoginFailedDialog(source: Fragment, positive: () -> Unit, negative: () -> Unit) {
            // Result keys must match the ones the dialog reports under; registering again on the
            // same source replaces earlier callbacks.
            source.setFragmentResultListener("LOGIN_DIALOG_POSITIVE_BUTTON") { _, _ -> positive() }
            source.setFragmentResultListener("LOGIN_DIALOG_NEGATIVE_BUTTON") { _, _ -> negative() }
            source.findNavController().navigate(
                R.id.action_start_loginDialogFragment,
                Bundle().apply {
                    // Argument keys must match those read in onViewCreated.
                    putInt("KEY_TITLE_TEXT", R.string.LoginFailedGenericTitle)
                    putInt("KEY_SUBTITLE_TEXT", R.string.LoginFailedGenericSubtitle)
                    putInt("KEY_POSITIVE_BUTTON_TEXT", R.string.GlobalActionOk)
                    putInt("KEY_NEGATIVE_BUTTON_TEXT", R.string.GlobalActionCancel)
                }
            )
        }
    }
}
