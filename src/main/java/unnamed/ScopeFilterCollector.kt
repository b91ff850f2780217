/*
 * Handles graph search nodes. For each class other than the root whose static scope is a c, it
 * adds the collector's results to collected and stops descending into it. All other nodes are
 * descended into.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.c

class ScopeFilterCollector(
  private val scope: RootDescriptor,
  private val collected: MutableSet<Any?>,
  private val collector: ContentCallback<DescriptorScope, Collection<Any?>>
) : GraphSearch.NodeHandler<ClassDescriptor2, Unit>() {
  override fun result() { }

  override fun beforeChildren(current: ClassDescriptor2): Boolean {
    if (current !== scope) {
      val currentScope = current.staticScope
      if (currentScope is c) {
        collected.addAll(collector(currentScope))
        return false
      }
    }
    return true
  }
}
