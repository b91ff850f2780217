/*
 * Declares operations on message objects and their unknown-field sets: merging one message into
 * another, making one immutable, writing one to a MessageWriter, checking initialization, and
 * creating, inspecting and sizing unknown fields.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema<T> {
    boolean containsUnknown(com.google.android.gms.internal.cast.h2 unknownField, Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object target, Object source);

    com.google.android.gms.internal.cast.h2 newUnknownFields();

    void writeTo(Object message, MessageWriter writer) throws IOException;

    int sizeOfUnknownFields(com.google.android.gms.internal.cast.h2 unknownField);

    int getSerializedSize(com.google.android.gms.internal.cast.h2 unknownField);

    boolean isInitialized(Object message);
}
