/*
 * Caches one ProtoSchema per protobuf message class in a process-wide singleton, building it on
 * first request. On a miss, schemaFor checks that the class is a generated message, reads its
 * message info and picks a schema by three traits: message-set wire format, lite or full runtime,
 * and proto2 or other syntax. Threads may build at the same time; putIfAbsent makes every caller
 * get whichever schema was stored first.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ProtoSyntax;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {
    public final ProtoSchemaFactory schemaFactory;
    /**
     * Keyed by message class; a ConcurrentHashMap lets lookups and stores run without a lock.
     */
    public final ConcurrentHashMap schemas = new ConcurrentHashMap();
    public static final SchemaCache INSTANCE = new SchemaCache();

    public SchemaCache() {
        this.schemaFactory = new ProtoSchemaFactory();
    }

    public final <T> ProtoSchema<T> schemaFor(Class<T> cls) {
        com.google.protobuf.k.a("messageType", cls);
        ProtoSchema schema = (ProtoSchema) this.schemas.get(cls);
        if (schema == null) {
            ProtoSchemaFactory schemaSource = this.schemaFactory;
            schemaSource.getClass();
            Class generatedMessageClass = com.google.protobuf.x.a;
            // Throws only when the class is not lite and the full base class is present but not
            // its superclass; if that base class is null, any class passes.
            if (!GeneratedMessageLite.class.isAssignableFrom(cls) && generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            ProtoMessageInfo layout = schemaSource.messageInfoFactory.messageInfoFor(cls);
            // Message-set classes get a schema built from the default instance plus an extension
            // schema, lite or full by the class's base.
            if (layout.isMessageSetWireFormat()) {
                if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                    com.google.protobuf.c0 factory = com.google.protobuf.x.d;
                    com.google.protobuf.h extensionSchema = ProtoExtensionSchemas.LITE;
                    schema = new com.google.protobuf.u(factory, extensionSchema, layout.getDefaultInstance());
                } else {
                    com.google.protobuf.a0 factory2 = com.google.protobuf.x.b;
                    com.google.protobuf.g extensionSchema2 = ProtoExtensionSchemas.FULL;
                    // The full-runtime extension schema may be absent; using it then fails with
                    // IllegalStateException.
                    if (extensionSchema2 == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new com.google.protobuf.u(factory2, extensionSchema2, layout.getDefaultInstance());
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                // Only proto2 layouts get an extension schema; other syntaxes pass null for it.
                if (layout.getSyntax() == ProtoSyntax.PROTO2) {
                    schema = com.google.protobuf.t.r(layout, InstanceSchemas.LITE, com.google.protobuf.n.b, com.google.protobuf.x.d, ProtoExtensionSchemas.LITE, MapSchemas.LITE);
                } else {
                    schema = com.google.protobuf.t.r(layout, InstanceSchemas.LITE, com.google.protobuf.n.b, com.google.protobuf.x.d, null, MapSchemas.LITE);
                }
            } else if (layout.getSyntax() == ProtoSyntax.PROTO2) {
                com.google.protobuf.g fullExtensionSchema = ProtoExtensionSchemas.FULL;
                if (fullExtensionSchema == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = com.google.protobuf.t.r(layout, InstanceSchemas.FULL, com.google.protobuf.n.a, com.google.protobuf.x.b, fullExtensionSchema, MapSchemas.FULL);
            } else {
                schema = com.google.protobuf.t.r(layout, InstanceSchemas.FULL, com.google.protobuf.n.a, com.google.protobuf.x.c, null, MapSchemas.FULL);
            }
            // If another thread stored a schema first, that one is returned and the one built here
            // is dropped.
            ProtoSchema putIfAbsent = (ProtoSchema) this.schemas.putIfAbsent(cls, schema);
            schema = putIfAbsent != null ? putIfAbsent : schema;
        }
        return schema;
    }
}
