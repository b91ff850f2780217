/*
 * Applies one view setting by delegating to ViewHelpers.disableForceDark.
 */
package unnamed

import android.view.View

class ViewConfigurator {
    companion object {
        fun configure(view: View) {
            ViewHelpers.disableForceDark(view)
        }
    }
}
