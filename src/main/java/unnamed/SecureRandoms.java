/*
 * Fills new byte arrays from a SecureRandom held per thread, so threads never share one generator
 * instance.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Random;

public final class SecureRandoms {
    public static final SecureRandomHolder SECURE_RANDOM_HOLDER = new SecureRandomHolder();

    public static byte[] randomBytes(final int length) {
        // A negative length throws NegativeArraySizeException; zero gives an empty array.
        byte[] bytes = new byte[length];
        final Random random = SECURE_RANDOM_HOLDER.get();
        ((SecureRandom) random).nextBytes(bytes);
        return bytes;
    }

    static final class SecureRandomHolder extends ThreadLocal<SecureRandom> {
        @Override
        public final SecureRandom initialValue() {
            final SecureRandom result = new SecureRandom();
            // One value is drawn at creation, so the generator seeds itself before it is first
            // used.
            result.nextLong();
            return result;
        }
    }
}
