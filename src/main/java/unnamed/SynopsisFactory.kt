/*
 * Each platform supplies the details page's view, a context in the page's theme, and the theme
 * applied to the fragment.
 */
package unnamed

import android.content.Context
import dk.torletro.synopsis.SynopsisFragment

/** Makes the details page's view for a platform, in its theme. */
interface SynopsisFactory {
    fun createView(context: Context): SynopsisView
    fun createThemedContext(context: Context): ThemedContextWrapper
    fun applyTheme(fragment: SynopsisFragment)
}
