package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/** The older screens' view model lookup: the activity's, with the given factory or the default one. */
object ViewModelProviders {
    @JvmStatic
    fun of(activity: FragmentActivity?, factory: ViewModelProvider.Factory?): ViewModelProvider =
        if (factory == null) ViewModelProvider(activity!!) else ViewModelProvider(activity!!, factory)
}
