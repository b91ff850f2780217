/*
 * Reduces a collection of handles in a loop. Each pass takes the head of a queue and builds its
 * group through OverridingUtil.g, recording conflicting handles. A lone handle with no conflicts
 * is kept as is. Otherwise OverridingUtil.s picks one handle, which is kept together with every
 * conflicting handle, and results are gathered in a SmallSet.
 */
package unnamed

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil

// Keeps the most specific member of each group of mutually overridable members
public fun <H> Collection<H>.filterOverridden(
    callback: (H) -> kotlin.reflect.jvm.internal.impl.descriptors.a
): Collection<H> {
    // Zero or one element returns the same collection object, without building a set.
    if (this.size <= 1) return this

    val queue = LinkedList(this)
    val result = SmallSet<H>()
    while (queue.isNotEmpty()) {
        val next = queue.first()
        val conflicted = SmallSet<H>()
        val group = OverridingUtil.g(next, queue, callback) { conflicted.add(it) }
        // The selection and per-member checks are skipped for a group of one with nothing
        // conflicted.
        if (group.size == 1 && conflicted.isEmpty()) {
            result.add(group.single())
            continue
        }
        val mostSpecific = OverridingUtil.s(group, callback)
        val mostSpecificDescriptor = callback(mostSpecific)
        for (handle in group) {
            // Each member that fails OverridingUtil.k against the chosen handle's descriptor is
            // kept next to the chosen handle.
            if (!OverridingUtil.k(mostSpecificDescriptor, callback(handle))) {
                conflicted.add(handle)
            }
        }
        if (conflicted.isNotEmpty()) {
            result.addAll(conflicted)
        }
        result.add(mostSpecific)
    }
    return result
}
