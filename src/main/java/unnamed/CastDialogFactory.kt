package unnamed

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog as RouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment as MediaRouteDialogPresenter

/**
 * Supplies route chooser dialogs styled with the cast dialog theme.
 */
class CastDialogFactory : MediaRouteDialogPresenter() {

    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): RouteChooserDialog =
        RouteChooserDialog(context, yiuo.mobile.tv.R.style.CastDialog)
}
