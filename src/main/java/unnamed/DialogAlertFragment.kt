/*
 * Builds an AlertDialog with an OK button and the message from the fragment's arguments, and
 * forwards its dismissal to a parent fragment that listens.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import yiuo.mobile.tv.R

/**
 * A dialog shown over the player with one message; its dismissal goes on to the parent fragment
 * when that listens for it.
 */
class DialogAlertFragment : DialogFragment() {

    /**
     * Reading the message from the arguments lets it survive the fragment being recreated;
     * requireArguments throws if the fragment was not made through newInstance or otherwise given
     * arguments.
     */
    val message: String get() = requireArguments().getString(KEY_MESSAGE).orEmpty()

    /**
     * The OK button gets no listener because an AlertDialog button dismisses the dialog by itself.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.GlobalActionOk, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        // A parent fragment that doesn't implement OnDismissListener is passed over.
        super.onDismiss(dialog)
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        fun newInstance(message: String) = DialogAlertFragment().apply {
            arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
        }
    }
}
