/*
 * Process-wide mutable slot for one VectorImageSpec, null until assigned.
 */
package unnamed

object ServiceHolder {
    var instance: VectorImageSpec? = null
}
