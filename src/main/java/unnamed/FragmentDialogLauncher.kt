/*
 * Contract for showing a titled message dialog through a given fragment manager.
 */
package unnamed

import androidx.fragment.app.FragmentManager

interface FragmentDialogLauncher {
    fun show(manager: FragmentManager, title: String, message: String)
}
