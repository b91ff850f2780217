/*
 * Per-byte step of a URL encoder: bytes in either of vi0's two sets are appended as chars, a space
 * (32) becomes '+' when spaceAsPlus is set, and any other byte is appended as vi0.g's encoding.
 */
package unnamed;

/**
 * Appends one URL-encoded byte to the builder.
 */
public final class UrlByteEncoder implements zd2 {
    public final StringBuilder builder;
    public final boolean spaceAsPlus;

    public UrlByteEncoder(StringBuilder builder, boolean spaceAsPlus) {
        this.builder = builder;
        this.spaceAsPlus = spaceAsPlus;
    }


    @Override // unnamed.zd2
    public final Object invoke(Object o) {
        Byte b = (Byte) o;
        byte byteValue = b;
        if (vi0.a_4.contains(b) || vi0.f.contains(b)) {
            builder.append((char) byteValue);
        } else if (spaceAsPlus && byteValue == 32) {
            builder.append('+');
        } else {
            builder.append(vi0.g(byteValue));
        }
        return qk6.a;
    }
}
