/*
 * Shows a dialog about a network problem, with a settings button and a retry button. The view
 * binding is created in onCreateView, read in onStart and onViewCreated, and cleared in
 * onDestroyView. Retry posts a fragment result under NETWORK_ISSUE_DIALOG before dismissing, while
 * settings and cancel only dismiss.
 */
package dk.torletro.auth.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.DialogFragment
import unnamed.FragmentUtils
import unnamed.NetworkIssueBinding
import yiuo.mobile.tv.R

class NetworkIssueFragment : DialogFragment() {

    //region Properties
    private var binding: NetworkIssueBinding? = null
    //endregion

    //region Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_network_issue, container, false)
        val bb = NetworkIssueBinding.bind(layout)
        binding = bb
        return bb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references once the view is gone. The later !! reads
        // rely on being called while the binding is set.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Cancelling the dialog also dismisses this fragment.
        dialog?.setOnCancelListener {
            this.dismiss()
        }
        FragmentUtils.setUpDialog(this)
        // Re-apply the root layout's constraints with updated values for the background view.
        val binding = binding!!
        val root = binding.root
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        // A bias of 1 places the background view at the bottom and right end of its constraints.
        constraintSet.setVerticalBias(R.id.dialogBackgroundView, 1F)
        constraintSet.getConstraint(R.id.dialogBackgroundView).layout.horizontalBias = 1F
        constraintSet.applyTo(root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.settingsButton.requestFocus()
        // Retry reports to the login screen, which starts the login again; both buttons dismiss.
        binding.settingsButton.setOnClickListener {
            this.dismiss()
        }

        binding.retryButton.setOnClickListener {
            // The empty Bundle carries no data, so the result key alone tells the listener that
            // retry was pressed.
            setFragmentResult("NETWORK_ISSUE_DIALOG", Bundle())
            this.dismiss()
        }
    }
    //endregion
}
