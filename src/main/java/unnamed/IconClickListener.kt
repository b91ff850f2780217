/*
 * Starts PlayerActivity from the dialog's context, then dismisses the dialog;
 * FLAG_ACTIVITY_NEW_TASK lets the start work even when that context is not an activity.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import dk.soltanex.player.PlayerActivity

/**
 * A tap on the cast controller dialog's artwork or text: opens the player screen, the expanded
 * controller that the cast options name, and closes the dialog.
 */
class IconClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.context.startActivity(Intent(dialog.context, PlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        dialog.dismiss()
    }
}
