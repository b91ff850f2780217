package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import yiuo.mobile.tv.R

/** Builds the details page's view for the fragment, in the synopsis theme. */
class SynopsisViewFactory {
    fun bind(fragment: Fragment) {
        fragment.activity?.setTheme(R.style.Theme_Base_Mobile)
    }

    fun create(context: Context): SynopsisPageView =
        SynopsisPageView(androidx.appcompat.view.ContextThemeWrapper(context, R.style.SynopsisTheme))
}
