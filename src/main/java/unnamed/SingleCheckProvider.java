/*
 * Wraps a TypedSource3 so its get result is computed once and then cached, using double-checked
 * locking on the volatile instance field. The UNINITIALIZED sentinel marks the empty state, which
 * lets a null result be cached like any other value.
 */
package unnamed;

public final class SingleCheckProvider<T> implements InstanceProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile TypedSource3 delegate;
    public volatile Object instance;

    /**
     * An argument that is already a SingleCheckProvider is returned as is, so wrapping twice adds
     * no second layer.
     */
    public static InstanceProvider provider(TypedSource3 typedSource3) {
        if ((Object) typedSource3 instanceof SingleCheckProvider) {
            return typedSource3;
        }
        SingleCheckProvider provider = new SingleCheckProvider<>();
        provider.instance = UNINITIALIZED;
        provider.delegate = typedSource3;
        return provider;
    }

    @Override // unnamed.InstanceProvider
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        // The unlocked read is the fast path. The value is read again under the lock because
        // another thread may have stored it in the meantime.
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    Object current = this.instance;
                    // If the delegate's get reached this provider again and stored a different
                    // value, the results conflict and an exception is thrown; an identical result
                    // is accepted.
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // The delegate is dropped once the value is stored, so it is not called again
                    // and can be garbage-collected.
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }
}
