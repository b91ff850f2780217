/*
 * Packs the requested text into a MessageDialog's arguments and returns the fragment without
 * showing it, so the caller shows it. The dialog reads the text back when it builds an AlertDialog
 * with an OK button.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import yiuo.mobile.tv.R

/** Builds the plain message dialog that the synopsis rent and not-supported notices show. */
class DialogFactory {
    data class DialogParams(val title: String)

    fun create(params: DialogParams): DialogFragment = MessageDialog().apply {
        arguments = Bundle().apply { putString(MessageDialog.KEY_TITLE, params.title) }
    }

    class MessageDialog : DialogFragment() {
        /**
         * The text stored under KEY_TITLE is shown as the dialog's message, and the dialog has no
         * separate title.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(KEY_TITLE))
                .setPositiveButton(R.string.GlobalActionOk, null)
                .create()

        companion object {
            const val KEY_TITLE = "title"
        }
    }
}
