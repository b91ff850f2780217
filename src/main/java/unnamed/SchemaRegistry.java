/*
 * Returns a per-class ProtoSchema from one shared registry, building it on first request and
 * caching it in a ConcurrentHashMap keyed by message class. The MessageInfo from the factory's
 * messageInfoFactory decides which of two schema forms is built; later calls for the same class
 * return the cached one.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
  public static final SchemaRegistry instance = new SchemaRegistry();

  public final SchemaFactory schemaFactory = new SchemaFactory();

  public final ConcurrentHashMap messageInfoCache = new ConcurrentHashMap<>();

  public final ProtoSchema schemaFor(Class messageType) {
    Charset charset = Internal.UTF_8;
    // A null class is rejected before the map lookup, which would itself throw on a null key.
    if (messageType == null) {
      throw new NullPointerException("messageType");
    }
    ConcurrentHashMap cache = this.messageInfoCache;
    ProtoSchema schema = (ProtoSchema) cache.get(messageType);

    if (schema == null) {
      SchemaFactory factory = this.schemaFactory;
      com.google.android.gms.internal.cast.n2 unknownFieldSchema = com.google.android.gms.internal.cast.m2.a;
      com.google.android.gms.internal.cast.h2.class.isAssignableFrom(messageType);
      MessageInfo messageInfo = ((MessageInfoFactory) factory.messageInfoFactory).messageInfoFor(messageType);
      if (!messageInfo.isMessageSetWireFormat()) {
        int instanceSchemas = InstanceSchemas.KIND;
        int listFieldSchemas = ListFieldSchemas.KIND;
        com.google.android.gms.internal.cast.n2 liteUnknownFieldSchema = com.google.android.gms.internal.cast.m2.a;
        // Syntax 2 gives 2 - 1 = 1, so no extension schema; any other value, such as 1, gives
        // LITE.
        com.google.android.gms.internal.cast.f2 extensionSchema =
            messageInfo.getSyntax() - 1 != 1 ? ExtensionSchemas.LITE : null;
        int mapFieldSchemas = MapFieldSchemas.KIND;
        schema = com.google.android.gms.internal.cast.k2.k(messageInfo, liteUnknownFieldSchema, extensionSchema);
      } else {
        com.google.android.gms.internal.cast.n2 liteUnknownFieldSchema = com.google.android.gms.internal.cast.m2.a;
        com.google.android.gms.internal.cast.f2 extensionSchema = ExtensionSchemas.LITE;
        MessageLite defaultInstance = messageInfo.getDefaultInstance();
        schema = new com.google.android.gms.internal.cast.l2(liteUnknownFieldSchema, defaultInstance);
      }
      // If two threads build a schema for the same class at once, putIfAbsent keeps the first
      // stored one and both callers return it.
      ProtoSchema previous = (ProtoSchema) cache.putIfAbsent(messageType, schema);
      if (previous != null) {
        return previous;
      }
    }
    return schema;
  }
}
