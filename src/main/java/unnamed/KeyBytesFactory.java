/*
 * Supplies KeyPrimitive with its primitive: each createPrimitive call builds a new AesKeyPrimitive
 * from the given bytes and int, which it passes in swapped order.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class KeyBytesFactory extends KeyPrimitive {
    public KeyBytesFactory(byte[] bArr) throws GeneralSecurityException {
        super(bArr);
    }

    @Override // unnamed.KeyPrimitive
    public final ChaCha20Base createPrimitive(int i, byte[] bArr) throws InvalidKeyException {
        return new AesKeyPrimitive(bArr, i);
    }
}
