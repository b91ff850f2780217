/*
 * Writes typed values keyed by field descriptors. Each method returns a FieldWriter so calls can
 * be chained, and any write may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;

    FieldWriter writeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    FieldWriter writeLong(FieldDescriptor fieldDescriptor, long j) throws IOException;

    FieldWriter writeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
