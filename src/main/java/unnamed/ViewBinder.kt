/*
 * Pairs a view of any type with a bind call that pushes one model into it.
 */
package unnamed

/** A view and the model it shows. */
interface ViewBinder<V, M> {
    val view: V
    fun bind(dataModel: M)
}
