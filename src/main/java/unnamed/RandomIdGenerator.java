package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {
    /**
     * Keeps the low nibble of the first byte.
     */
    public static final byte VARIANT_MASK = Byte.parseByte("00001111", 2);
    /**
     * Fixed bits 0111 stamped into the high nibble.
     */
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

    public static String generateId() {
        UUID randomUUID = UUID.randomUUID();
        // 17 bytes: 16 from the UUID plus a copy of its first byte, so no random bits are lost.
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = wrap.array();
        // Keep the original first byte at the end, then stamp fixed bits into the first one
        array[16] = array[0];
        array[0] = (byte) ((array[0] & VARIANT_MASK) | VERSION_BITS);
        // 17 bytes give 23 characters, cut to 22.
        return new String(Base64.encode(array, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Charset.defaultCharset()).substring(0, 22);
    }
}
