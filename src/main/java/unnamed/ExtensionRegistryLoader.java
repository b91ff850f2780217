/*
 * Looks up the protobuf ExtensionRegistry class by name once, when this class loads, and leaves
 * the field null if that class is not on the classpath.
 */
package unnamed;

public final class ExtensionRegistryLoader {
    public static final Class<?> EXTENSION_REGISTRY_CLASS;

    static {
        Class cls = null;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException ignored) {
        }
        EXTENSION_REGISTRY_CLASS = cls;
    }

}
