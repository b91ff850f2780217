/*
 * Declares one operation that shows a message string within a given FragmentActivity.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

interface ActivityMessageSink {

    fun show(activity: FragmentActivity, message: String)
}
