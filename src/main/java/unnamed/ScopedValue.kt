/*
 * VectorizedSpec refinement whose isInteractive returns false unless an implementer overrides it.
 */
package unnamed

public interface ScopedValue<V : VectorValue> : VectorizedSpec<V> {
    override fun isInteractive(): Boolean = false
}
