/*
 * Gives the Cast notification two fixed actions, toggle playback and stop casting, and lists both
 * indices for the compact view; text is only stored here.
 */
package unnamed

import android.content.Context
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationAction
import com.google.android.gms.cast.framework.media.NotificationActionsProvider

/**
 * The cast notification's buttons: play/pause and stop casting, both shown in the compact view.
 * [text] is the notification's text line.
 */
class CastNotificationProvider(context: Context) : NotificationActionsProvider(context) {
    @JvmField
    var text: String = ""

    override fun getNotificationActions(): List<NotificationAction> = listOf(
        NotificationAction.Builder().setAction(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK).build(),
        NotificationAction.Builder().setAction(MediaIntentReceiver.ACTION_STOP_CASTING).build(),
    )

    /**
     * The indices point into the list from getNotificationActions, where 0 is play/pause and 1 is
     * stop, so reordering that list requires changing these too.
     */
    override fun getCompactViewActionIndices(): IntArray = intArrayOf(0, 1)
}
