package dk.soltanex.dialog.fragments

import android.app.Activity
import android.app.AlertDialog
import yiuo.mobile.tv.R

/** Shows the app's dialogs. */
object DialogLauncher {
    /** An error dialog with [title] and an OK button; [onDismiss] runs when it closes. */
    fun showErrorDialog(activity: Activity, title: String, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton(R.string.GlobalActionOk, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
