/*
 * Supplies the media route chooser fragment with a chooser dialog themed by the CastDialog style.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment

class CastDialogFactory : MediaRouteChooserDialogFragment() {

    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog =
        MediaRouteChooserDialog(context, yiuo.mobile.tv.R.style.CastDialog)
}
