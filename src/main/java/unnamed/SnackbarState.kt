/*
 * Describes a snackbar's message, action label and duration, with callbacks for its action and for
 * dismissal.
 */
package unnamed

import androidx.compose.material.SnackbarDuration

interface SnackbarState {

    val message: String
    val actionLabel: String

    val duration: SnackbarDuration

    fun performAction()

    fun dismiss()
}
