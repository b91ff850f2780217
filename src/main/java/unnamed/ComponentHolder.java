/*
 * Gives out a single DefaultRegistry created with the instance, returning that same object on
 * every getRegistry call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ComponentHolder implements ModuleProvider {
    public final DefaultRegistry instanceRegistry = new DefaultRegistry();

    public ComponentHolder() {
        new ConcurrentHashMap();
        new ThreadLocal();
        new ComponentState();
    }

    @Override // unnamed.ModuleProvider
    public final Registry getRegistry() {
        return this.instanceRegistry;
    }

    @Override // unnamed.ModuleProvider
    public final String getScopeName() {
        // This provider has no scope name, so callers must not ask for one; the call always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
