/*
 * Returns the lazily created shared Defaults value each time it is invoked.
 */
package unnamed;

public final class LazyAccessor implements ComposeNodeFactory {
    public static final LazyAccessor INSTANCE = new LazyAccessor();

    @Override
    public final Object invoke() {
        DefaultsOwner owner = DefaultsOwner.INSTANCE;
        return (Defaults) Defaults.lazyInstance.getValue();
    }
}
