/*
 * Encodes a crash-report log entry as a single field, content, writing the entry (obj) through the
 * FieldWriter passed as obj2.
 */
package unnamed;

import java.io.IOException;

public final class ContentFieldEncoder implements ObjectEncoder {
    public static final ContentFieldEncoder INSTANCE = new ContentFieldEncoder();
    public static final FieldDescriptor contentKey = FieldDescriptor.of("content");

    @Override // unnamed.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        ((FieldWriter) obj2).writeObject(contentKey, ((CrashReport.Session.Event.LogEntry) obj).getContent());
    }
}
