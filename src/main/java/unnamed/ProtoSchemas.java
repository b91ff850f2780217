/*
 * Builds two shared values once, at class load. registry is created directly. fullSchema is an
 * ExtensionSchemaFull created by reflection through its no-argument constructor, or null when that
 * fails.
 */
package unnamed;

public final class ProtoSchemas {

    public static final com.google.protobuf.h registry;
    public static final com.google.protobuf.g<?> fullSchema;

    static {
        registry = new com.google.protobuf.h();
        com.google.protobuf.g<?> extensionSchema;
        try {
            extensionSchema = (com.google.protobuf.g) Class.forName("com.google.protobuf.ExtensionSchemaFull").
                    getDeclaredConstructor(null).newInstance(null);
        }
        catch (Exception e) {
            // Any exception, from a missing class to a failing constructor, leaves fullSchema
            // null, so readers of it must handle null.
            extensionSchema = null;
        }
        fullSchema = extensionSchema;
    }
}
