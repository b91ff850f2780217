/*
 * Forwards every node operation to delegate, adding offset to indices only while depth is 0, that
 * is, outside any down() that has no matching up().
 */
package unnamed

class OffsetApplier<N>(
    val delegate: NodeApplier<N>,
    val offset: Int,
) : NodeApplier<N> {

    override val current: N
        get() = delegate.current

    var depth = 0

    override fun down(node: N) {
        depth++
        delegate.down(node)
    }

    override fun up() {
        if (!(depth > 0)) {
            androidx.compose.runtime.c.c("OffsetApplier up called with no corresponding down")
        }
        depth--
        delegate.up()
    }

    override fun remove(index: Int, count: Int) {
        // Example: offset 5 at depth 0 turns remove(2, 1) into remove(7, 1); after one down() it
        // stays remove(2, 1).
        delegate.remove(index + if (depth == 0) offset else 0, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        val realOffset = if (depth == 0) offset else 0
        delegate.move(from + realOffset, to + realOffset, count)
    }

    /**
     * clear(), apply() and current pass straight through, with no offset and no change to depth.
     */
    override fun clear() {
        delegate.clear()
    }

    override fun insertTopDown(index: Int, instance: N) {
        // insert at the index + offset instead of the passed in index
        delegate.insertTopDown(index + if (depth == 0) offset else 0, instance)
    }

    override fun insertBottomUp(index: Int, instance: N) {
        delegate.insertBottomUp(index + if (depth == 0) offset else 0, instance)
    }

    override fun apply(block: N.(Any?) -> Unit, value: Any?) {
        delegate.apply(block, value)
    }
}
