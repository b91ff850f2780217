/*
 * Provides a fixed version string and a single Support registry built at construction, which
 * getRegistry returns as the same instance on every call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class VersionedComponent implements ModuleProvider {

    public final Support registry;

    public VersionedComponent() {
        registry = new Support();
        new ConcurrentHashMap();
    }

    @Override // unnamed.ModuleProvider
    public final Registry getRegistry() {
        return registry;
    }

    @Override // unnamed.ModuleProvider
    public final String getVersion() {
        return "2.0.99";
    }
}
