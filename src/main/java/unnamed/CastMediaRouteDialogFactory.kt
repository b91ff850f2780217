/*
 * The media router asks this factory whenever it needs a dialog: the chooser comes from
 * CastDialogFactory, and the controller from the app's own controller dialog class.
 */
package unnamed

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import dk.soltanex.chromecast.TVUniverseMediaRouteControllerDialogFragment

/**
 * @see TVUniverseMediaRouteControllerDialogFragment
 */
internal class CastMediaRouteDialogFactory : MediaRouteDialogFactory() {

    /**
     * Pairs the cast themed route chooser with the app's own controller dialog, replacing the default media
     * route dialogs.
     */
    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
        // A new fragment is returned on every call; none is reused.
        return CastDialogFactory()
    }

    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
        return TVUniverseMediaRouteControllerDialogFragment()
    }
}
