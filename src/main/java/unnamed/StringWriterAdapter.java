package unnamed;

import java.io.IOException;

/**
 * Encodes a {@link String} value by passing it to the writer.
 */
public final class StringWriterAdapter implements tn6 {
  @Override
  public final void a(Object value, Object writer)
      throws IOException {
    // Throws ClassCastException for a non-String value.
    String string = (String) value;
    ((un6) writer).b(string);
  }
}
