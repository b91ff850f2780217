package unnamed

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

@ClassMarker
abstract class BaseFragment2 : Fragment() {
    /**
     * One sink per fragment instance, disposed in onDestroy().
     */
    val lifecycleCallbacks = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        lifecycleCallbacks.dispose()
    }
}
