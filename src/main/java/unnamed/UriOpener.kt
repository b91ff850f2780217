/*
 * A contract for opening a Uri with a given Android Context.
 */
package unnamed

import android.content.Context
import android.net.Uri

interface UriOpener {
    fun open(context: Context, uri: Uri)
}
