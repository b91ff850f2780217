/*
 * Sets the button's state from one RecordingType and selects the button only for Single or Series,
 * so OK and RECONCILED leave it unselected. Errors are only logged, which leaves the button as it
 * was.
 */
package unnamed

import dk.torletro.tvuniverse.view.PvrButton
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

/** Shows on the guide's record button what of its program is recorded. */
class RecordingStateObserver(private val button: PvrButton) : SingleObserver<RecordingType> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(state: RecordingType) {
        button.recordingState = state
        button.isSelected = state == RecordingType.Single || state == RecordingType.Series
    }

    override fun onError(e: Throwable) {
        Timber.e(e, "recording state")
    }
}
