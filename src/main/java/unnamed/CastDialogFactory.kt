package unnamed

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog as RouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory as MediaRouteDialogPresenter

/**
 * Supplies route chooser dialogs styled with the cast dialog theme.
 */
class CastDialogFactory : MediaRouteDialogPresenter() {

    fun createDialog(context: Context): RouteChooserDialog =
        RouteChooserDialog(context, yiuo.mobile.tv.R.style.CastDialog)

    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment =
        object : MediaRouteChooserDialogFragment() {
            override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): RouteChooserDialog =
                createDialog(context)
        }
}
