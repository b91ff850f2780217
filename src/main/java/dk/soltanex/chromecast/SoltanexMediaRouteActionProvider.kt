/*
 * Overrides only the button factory, so the cast menu item shows the app's own route button built
 * with the provider's context; everything else is left to MediaRouteActionProvider.
 */
package dk.soltanex.chromecast

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton

/** The cast menu item's provider: its button is the app's [SoltanexMediaRouteButton]. */
class SoltanexMediaRouteActionProvider(context: Context) : MediaRouteActionProvider(context) {
    override fun onCreateMediaRouteButton(): MediaRouteButton = SoltanexMediaRouteButton(context)
}
