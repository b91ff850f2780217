/*
 * Builds the foreground reminder as an alert dialog. newInstance packs the message and redirect
 * intent into the fragment's arguments, and onCreateDialog reads them back under the same two
 * keys, so both places must use equal keys.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import yiuo.mobile.tv.R

/**
 * The reminder shown while the app is in the foreground (ReminderWorker): its message, and a
 * button that opens the program through the redirect intent.
 */
class ReminderDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment has no arguments, as happens when it is not made through
        // newInstance.
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val redirect = args.getParcelable<Intent>("INTENT_KEY_REDIRECTINTENT")
        return AlertDialog.Builder(requireContext())
            .setMessage(args.getString("INTENT_KEY_MESSAGE"))
            .setPositiveButton(R.string.GlobalActionOk) { _, _ -> redirect?.let { startActivity(it) } }
            .setNegativeButton(R.string.GlobalActionCancel, null)
            .create()
    }

    companion object {
        /** The dialog with its message and the intent that its button opens (the older reminder receiver's). */
        fun newInstance(message: String, redirect: Intent) = ReminderDialogFragment().apply {
            arguments = Bundle().apply {
                putString("INTENT_KEY_MESSAGE", message)
                putParcelable("INTENT_KEY_REDIRECTINTENT", redirect)
            }
        }
    }
}
