/*
 * Only RESULT_OK posts a Reload with refetch set, so a cancelled or other result leaves the page
 * as it was. The callback itself never reads id.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisFragment
import dk.torletro.synopsis.SynopsisIntent

/** An activity started from the details page (a rental) came back done: the page reloads its asset. */
class ActivityResultHandler(val id: Int, private val fragment: SynopsisFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.postWhenStarted(SynopsisIntent.Reload(SynopsisAction.ReloadViewState(refetch = true)))
        }
    }
}
