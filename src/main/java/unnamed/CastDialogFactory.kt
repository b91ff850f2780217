package unnamed

import android.content.Context

/**
 * Supplies route chooser dialogs styled with the cast dialog theme.
 */
class CastDialogFactory : MediaRouteDialogPresenter() {

    override fun createDialog(context: Context): RouteChooserDialog =
        RouteChooserDialog(context, yiuo.mobile.tv.R.style.CastDialog)
}
