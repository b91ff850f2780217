package unnamed

import kotlinx.coroutines.flow.Flow

/** A stream of a view's events. */
typealias EventStream<T> = Flow<T>

/** A view and the model it shows. */
interface ViewBinder<V, M> {
    val view: V
    fun bind(dataModel: M)
}
