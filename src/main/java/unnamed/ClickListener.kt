/*
 * Ends the current Cast session and then dismisses the dialog, on any click of the view it listens
 * to.
 */
package unnamed

import android.app.Dialog
import android.view.View
import com.google.android.gms.cast.framework.CastContext

/**
 * The cast controller dialog's disconnect button ([action] 2): ends the cast session, stopping the
 * receiver, and closes the dialog.
 */
class ClickListener(private val action: Int, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passing true asks the session manager to stop the receiver app as well.
        CastContext.getSharedInstance(v.context).sessionManager.endCurrentSession(true)
        dialog.dismiss()
    }
}
