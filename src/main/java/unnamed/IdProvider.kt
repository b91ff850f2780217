/*
 * DiffUtil callback: items match when the id function gives the same Long, and matched items are
 * unchanged only if equals holds, so T needs real value equality such as a data class.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Tells list items apart by the id that [id] gives; equal items are the same content. */
class IdProvider<T : Any>(private val id: (T) -> Long) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = id(oldItem) == id(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
