/*
 * Forwards theming and view creation to a SynopsisFactory: the mobile one, unless another is
 * passed in.
 */
package unnamed

import android.content.Context
import dk.torletro.synopsis.SynopsisFragment

/** Builds the details page's view for the fragment: the platform's factory's view, in the synopsis theme. */
class SynopsisViewFactory(private val platform: SynopsisFactory = MobileSynopsisFactory()) {
    fun bind(fragment: SynopsisFragment) = platform.applyTheme(fragment)

    fun create(context: Context): SynopsisView = platform.createView(context)
}
