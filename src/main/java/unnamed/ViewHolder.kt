/*
 * Keeps a single mutable, nullable reference to a view.
 */
package unnamed

import android.view.View

class ViewHolder {
    var view: View? = null
}
