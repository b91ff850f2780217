/*
 * Tells DiffUtil that two items are the same entry when their runtime classes match and the id
 * function returns equal keys. Their contents are compared with equals.
 */
package unnamed

import kotlin.jvm.functions.Function1

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

internal class KeyedDiffCallback<T : Any, R>(
    private val idFunction: Function1<T, R>,
) : DiffUtil.ItemCallback<T>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return (oldItem.javaClass == newItem.javaClass) &&
                idFunction.invoke(oldItem) == idFunction.invoke(newItem)
    }
}
