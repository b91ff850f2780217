/*
 * Encodes a GlobalMetricsData by writing its storageMetrics as one field through the FieldWriter.
 * The field descriptor is built once in the static block and shared through the singleton
 * INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor STORAGE_METRICS;

    static {
        // The field is written with protobuf tag 1.
        com.google.firebase.encoders.proto.a b = com.google.firebase.encoders.proto.a.b();
        b.a = 1;
        com.google.firebase.encoders.proto.a.a_2 protobuf = b.a();
        HashMap map = new HashMap<>();
        map.put(Protobuf.class, protobuf);
        // The property map is copied into an unmodifiable map, so later changes to the local map
        // cannot reach the descriptor.
        STORAGE_METRICS = new FieldDescriptor("storageMetrics", Collections.unmodifiableMap(new HashMap<>(map)));
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((FieldWriter) context).writeObject(STORAGE_METRICS, ((GlobalMetricsData) obj).storageMetrics);
    }
}
