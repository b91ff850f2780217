/*
 * Decides once, when the view model is created, whether an activity's seek bars use the TV style,
 * and exposes the answer as LiveData.
 */
package unnamed

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The seek bars of one activity: whether they take the TV style (on a television). */
class SeekBarPresenter(application: Application) : AndroidViewModel(application) {
    /**
     * Fixed at construction and never posted again; without a UI mode service the chain gives
     * null, which never equals the television mode, so the value is false.
     */
    val useTvSeekBarStyle: LiveData<Boolean> = MutableLiveData(
        (application.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    )
}
