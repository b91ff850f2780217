/*
 * Pairs a layout id with a method that binds the views under a given root.
 */
package unnamed

import android.view.View

interface ItemViewBinder {

    val layoutId: Int

    fun bindView(root: View)
}
