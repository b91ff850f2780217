/*
 * Holds nullable index and WeakValue arrays, both unset initially, and a size.
 */
package unnamed

internal class GapBuffer<T> {
    var indices: IntArray? = null
    var values: Array<WeakValue<T>>? = null
    var size = 0
}
