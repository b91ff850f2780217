package unnamed

/** A callback that a list item hands itself to: Kotlin's function type under the name its callers use. */
typealias ItemCallback<T, R> = (T) -> R

/** An item's callback and the item that it is handed. */
class ItemCallbackHolder {
    var owner: Any? = null
    var callback: Any? = null
}
