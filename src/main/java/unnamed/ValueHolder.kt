/*
 * Wraps one value and bases equality, hashing and text on getValue, so a subclass that overrides
 * getValue changes all three; any ValueHolder with an equal value counts as equal. resolve is left
 * to subclasses.
 */
package unnamed

abstract class ValueHolder<T>(@JvmField val value: T) {
    open fun getValue(): T = value
    abstract fun resolve(context: ResolutionContext): ResolvedType
    final override fun equals(other: Any?): Boolean {
        return this === other || getValue() == (other as? ValueHolder<*>)?.getValue()
    }

    final override fun hashCode(): Int {
        return getValue()?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "${getValue()}"
    }
}
