/*
 * Shows messages as long toasts; the activity sink method forwards to showMessage with the
 * activity as context.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

object MessageHelper : ActivityMessageSink {
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun show(activity: FragmentActivity, message: String) = showMessage(activity, message)
}
