/*
 * Builds LibraryVersion components: one with a name and version fixed when built, and one whose
 * version is produced later from a Context by the given provider.
 */
package unnamed;

import android.content.Context;

public final class LibraryVersionComponents {
    public static Component<?> createVersionComponent(String name, String version) {
        VersionComponent libraryVersion = new VersionComponent(name, version);
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new VersionFactory(0, libraryVersion);
        return builder.build();
    }

    public interface ContextVersionProvider<T> {
        String getVersion(Context context);
    }

    public static Component<?> createDynamicVersionComponent(String name, ContextVersionProvider<Context> versionProvider) {
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        // Only the dynamic variant declares a Context dependency, matching the Context argument
        // its provider takes.
        builder.add(new Dependency(1, 0, Context.class));
        builder.factory = new DynamicVersionFactory(2, name, versionProvider);
        return builder.build();
    }
}
