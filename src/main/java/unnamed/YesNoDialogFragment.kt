/*
 * Builds a platform AlertDialog from the fragment's arguments and finishes the hosting activity
 * when the positive button is tapped.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import yiuo.mobile.tv.R

/** Asks whether to leave (title and message from the arguments); yes closes the activity. */
class YesNoDialogFragment : DialogFragment() {
    /**
     * requireArguments throws when the fragment was created without arguments, while a missing key
     * only gives a null title or message. The negative button has no listener, so it only
     * dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("INTENT_KEY_TITLE"))
            .setMessage(requireArguments().getString("INTENT_KEY_MESSAGE"))
            .setPositiveButton(R.string.GlobalActionYes) { _, _ -> requireActivity().finish() }
            .setNegativeButton(R.string.GlobalActionNo, null)
            .create()
}
