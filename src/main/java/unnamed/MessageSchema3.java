/*
 * Declares per-type operations to merge, clear, validate, parse, write and size messages and their
 * unknown fields.
 */
package unnamed;

import com.google.android.gms.internal.measurement.i0;

import java.io.IOException;

public interface MessageSchema3<T> {
  void mergeFrom(Object message, Object other);
  void clearMessage(Object message);
  boolean isInitialized(Object message);

  /**
   * Parses only the bytes from position up to limit into message.
   */
  void mergeFromBytes(Object message, byte[] data, int position, int limit, ParseRegisters registry)
      throws IOException;

  void writeTo(Object message, CodedFieldWriter writer) throws IOException;

  int getSerializedSize(i0 message);

  int getSerializedSizeWithTags(i0 message);

  boolean hasField(i0 message, Object defaultInstance);

  i0 newUnknownFields();
}
