/*
 * Keeps a list's rows and one change listener: observe stores the listener and pushes the current
 * rows at once, and notifyChanged pushes them again.
 */
package unnamed

/** What the details page's list binds: its rows, and the listener that each change reaches. */
typealias ListItem = BaseDataModel

/**
 * The rows of a list (the details page's, the load-more page's): an observer gets the rows at once
 * and again on each [notifyChanged].
 */
abstract class ListDataModel {
    abstract val items: List<ListItem>

    private var listener: ((DataChangeEvent) -> kotlin.Unit)? = null

    fun observe(listener: (DataChangeEvent) -> kotlin.Unit) {
        // A later observe call replaces this listener, and notifyChanged does nothing before the
        // first observe.
        this.listener = listener
        listener(DataChangeEvent.Collection(items))
    }

    fun notifyChanged() {
        listener?.invoke(DataChangeEvent.Collection(items))
    }
}

/** A list whose rows are fixed (the placeholder, the error, the empty page). */
class StaticListDataModel(vararg rows: ListItem) : ListDataModel() {
    override val items: List<ListItem> = rows.toList()
}
