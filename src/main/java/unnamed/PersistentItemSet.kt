/*
 * Read-only set whose add, remove and bulk variants return set values, with builder() for batched
 * edits; @UnsafeVariance lets covariant E appear as a parameter.
 */
package unnamed

interface PersistentItemSet<out E> : Set<E>, Collection<E> {
    fun add(element: @UnsafeVariance E): PersistentItems<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentItemSet<E>

    fun remove(element: @UnsafeVariance E): PersistentItems<E>

    fun builder(): PersistentItemSetBuilder<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentItemSet<E>
}
