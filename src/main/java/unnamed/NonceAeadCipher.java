/*
 * Wraps a key-based cipher so that each ciphertext carries its own random 24-byte nonce in front
 * of the bytes the wrapped cipher writes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class NonceAeadCipher implements AuthenticatedCipher {
    public final KeyBytesFactory aead;

    public NonceAeadCipher(byte[] key) throws GeneralSecurityException {
        this.aead = new KeyBytesFactory(key);
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // Sized as 24 bytes for the nonce plus 16 more bytes beyond the plaintext; for example, a
        // 10-byte plaintext gives a 50-byte result.
        ByteBuffer order = ByteBuffer.allocate(plaintext.length + 40);
        byte[] nonce = SecureRandoms.randomBytes(24);
        // The nonce goes first so that decrypt can read it back from the first 24 bytes.
        order.put(nonce);
        this.aead.encryptInto(order, nonce, plaintext, associatedData);
        return order.array();
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Input shorter than the 24 nonce bytes plus 16 is rejected before the inner cipher sees
        // it.
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // The wrapped buffer shares the array and starts after the nonce, while the nonce itself
        // is copied out.
        return this.aead.decryptFrom(ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24), Arrays.copyOf(ciphertext, 24), associatedData);
    }
}
