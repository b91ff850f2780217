/*
 * Builds platform AlertDialogs on the given activity and shows them at once; a button with a null
 * listener only closes its dialog.
 */
package dk.soltanex.dialog.fragments

import android.app.Activity
import android.app.AlertDialog
import yiuo.mobile.tv.R

/** Shows the app's dialogs. */
object DialogLauncher {
    /** An error dialog with [title] and an OK button; [onDismiss] runs when it closes. */
    fun showErrorDialog(activity: Activity, title: String, onDismiss: () -> Unit) {
        // OK has no listener, so closing by OK, by back or by a tap outside all reach onDismiss
        // alike.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton(R.string.GlobalActionOk, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /** A dialog with [title], [text], a [positiveText] button that runs [positiveCallback] and a cancel button. */
    fun showPositiveNegativeDialog(
        parentActivity: Activity,
        title: String,
        text: String,
        positiveText: Int,
        positiveCallback: () -> Any?
    ) {
        // Cancel only closes the dialog, and the value that positiveCallback returns is ignored.
        AlertDialog.Builder(parentActivity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(positiveText) { _, _ -> positiveCallback() }
            .setNegativeButton(R.string.GlobalActionCancel, null)
            .show()
    }
}

/** A dialog with [title] and one [okButton] that runs [callback]. */
fun Activity.showOkDialog(title: String, callback: () -> Any?, okButton: String) {
    // There is no dismiss listener, so closing the dialog without the button never runs callback.
    AlertDialog.Builder(this)
        .setTitle(title)
        .setPositiveButton(okButton) { _, _ -> callback() }
        .show()
}
