/*
 * RecyclerView holder that just keeps the given view, adding no behaviour.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
