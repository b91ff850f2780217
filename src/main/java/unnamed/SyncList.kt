/*
 * Holds a lock object, a growable item list and an optional job together.
 */
package unnamed

class SyncList<T> {

    var lock = Any()
    val items = ArrayList<T>()
    var job: SyncJob? = null
}
