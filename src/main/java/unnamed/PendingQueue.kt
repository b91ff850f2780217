/*
 * Plain holder of a lock object, listener and pending lists, and an active flag that starts true.
 */
package unnamed

class PendingQueue {
    val lock = Any()
    var listeners = ArrayList<Any>()
    var pending = ArrayList<Any>()
    var active = true
}
