/*
 * One-method contract: implementations show the given title and message through the fragment
 * manager passed in.
 */
package unnamed

import androidx.fragment.app.FragmentManager

/** Shows why an asset can't be streamed (geo block, not in archive, subscription). */
interface GeoDialogLauncher {
    fun show(manager: FragmentManager, title: String, message: String)
}
