/*
 * A raw List that also accepts ByteString elements, returns raw elements by index, and yields
 * unmodifiable or read-only views.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

public interface ProtoList extends List {
    void addByteString(ByteString byteString);

    List<?> getUnmodifiableView();

    ProtoList asReadOnly();

    Object getRaw(int index);
}
