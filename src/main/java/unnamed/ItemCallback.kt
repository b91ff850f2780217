/*
 * Two mutable untyped slots, both null until a caller sets them.
 */
package unnamed

/** An item's callback and the item that it is handed. */
class ItemCallbackHolder {
    var owner: Any? = null
    var callback: Any? = null
}
