/*
 * Contract for message operations on untyped objects: create, clear, check initialization, merge,
 * compare, hash, measure serialized size and write to an SdkMarker. It also merges from the slice
 * of a byte array between offset and limit, using a DecodeContext.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2<T> {
    void clear(Object message);

    boolean isInitialized(Object message);

    void mergeFrom(Object message, Object other);

    boolean equals(com.google.android.gms.internal.cast_tv.w message, Object other);

    void writeTo(Object message, SdkMarker writer) throws IOException;

    com.google.android.gms.internal.cast_tv.w newInstance();

    int getSerializedSize(com.google.android.gms.internal.cast_tv.w message);

    void mergeFromBytes(Object message, byte[] data, int offset, int limit, DecodeContext context) throws IOException;

    int hashCode(com.google.android.gms.internal.cast_tv.w message);
}
