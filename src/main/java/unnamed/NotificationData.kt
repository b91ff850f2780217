/*
 * Holds a reminder's Context, Intent and texts together; id is read from programId each time it is
 * asked for.
 */
package unnamed

import android.content.Context
import android.content.Intent

/** A reminder notification's content; its id is the program's, so a later reminder of the program replaces it. */
class NotificationData(
    val context: Context,
    val intent: Intent,
    val programId: Int,
    val title: String,
    val text: String
) {
    val id: Int get() = programId
}
