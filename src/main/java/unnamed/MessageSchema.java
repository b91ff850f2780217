/*
 * Contract for the type-specific work on protobuf lite messages: comparing and hashing them,
 * sizing and checking them, merging and freezing them, and serializing them through a Writer.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Writer;

import java.io.IOException;

public interface MessageSchema<T> {
    boolean isEqual(GeneratedMessageLite generatedMessageLite, Object obj);

    int hashMessage(com.google.protobuf.a message);

    int getSerializedSize(GeneratedMessageLite generatedMessageLite);

    boolean isInitialized(T t);

    void makeImmutable(T t);

    void mergeFrom(GeneratedMessageLite generatedMessageLite, GeneratedMessageLite generatedMessageLite2);

    void writeTo(T t, Writer writer) throws IOException;
}
