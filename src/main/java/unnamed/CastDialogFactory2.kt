package unnamed

import dk.soltanex.chromecast.TVUniverseMediaRouteControllerDialogFragment

/**
 * @see TVUniverseMediaRouteControllerDialogFragment
 */
internal class CastDialogFactory2 : MediaRouteDialogFactory() {

    /**
     * Pairs the cast presenter with the app's own controller dialog, replacing the default media
     * route dialogs.
     */
    override fun onCreatePresenter(): MediaRouteDialogPresenter {
        return CastDialogPresenter()
    }

    override fun onCreateDialogFragment(): MediaRouteDialogFragment {
        return TVUniverseMediaRouteControllerDialogFragment()
    }
}
