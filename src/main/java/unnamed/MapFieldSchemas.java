package unnamed;

public final class MapFieldSchemas {
    public static final com.google.protobuf.MapFieldSchema fullSchema;
    public static final com.google.protobuf.r liteSchema;

    static {
        // The full-runtime schema is loaded reflectively and stays null when it is not available.
        com.google.protobuf.MapFieldSchema $fullSchema;
        // The full-runtime schema is created by name, so builds without that class leave
        // fullSchema null and callers must check it.
        try {
            $fullSchema = (com.google.protobuf.MapFieldSchema)Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor((Class<?>[])new Class[0]).newInstance(new Object[0]);
        } catch (Exception ex) {
            $fullSchema = null;
        }
        fullSchema = $fullSchema;
        // The lite schema is always constructed directly and is never null.
        liteSchema = new com.google.protobuf.r();
    }
}
