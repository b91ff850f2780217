/*
 * Resumes a postponed shared-element entry transition once the given view has been laid out.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity

/** The shop's shared-element transitions: a screen that postponed its entry (setUpLayout) starts it once [view] is ready. */
object ViewTransitions {
    @JvmStatic
    fun transitionSharedElement(activity: FragmentActivity, view: View) {
        // Posting to the view's queue defers the start until after the current layout pass instead
        // of starting it at once.
        view.post { activity.supportStartPostponedEnterTransition() }
    }
}
