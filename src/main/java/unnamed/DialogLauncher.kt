/*
 * Contract for showing a dialog over a FragmentActivity for a module name.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

interface DialogLauncher {
    fun showDialog(holder: FragmentActivity, module: String)
}
