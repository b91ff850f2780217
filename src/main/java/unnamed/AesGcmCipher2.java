/*
 * Encrypts and authenticates byte arrays with a GcmCipher built from the given key, putting a
 * fresh random 12-byte nonce in front of each ciphertext. decrypt reads that nonce back from the
 * front and passes the rest, with the same associated data, to the cipher to open.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesGcmCipher2 implements AuthenticatedCipher {
  public final GcmCipher aead;

  public AesGcmCipher2(byte[] secret) throws GeneralSecurityException {
    aead = new GcmCipher(secret);
  }

  @Override
  public final byte[] encrypt(byte[] plainText, byte[] associatedData) throws GeneralSecurityException {
    // Output is the 12-byte nonce followed by the sealed data, 28 bytes longer than the input.
    ByteBuffer output = ByteBuffer.allocate(plainText.length + 28);
    // Each call draws a new nonce and writes it first, so decrypt can always find it at offset 0.
    byte[] iv = SecureRandoms.randomBytes(12);
    output.put(iv);
    aead.encrypt(output, iv, plainText, associatedData);
    return output.array();
  }

  @Override
  public final byte[] decrypt(byte[] cipherText, byte[] associatedData) throws GeneralSecurityException {
    // 28 bytes is the 12-byte nonce plus 16 bytes, which is exactly what encrypt outputs for an
    // empty plaintext, so anything shorter is rejected before it is sliced.
    if (cipherText.length < 28) {
      throw new GeneralSecurityException("ciphertext too short");
    }

    byte[] iv = Arrays.copyOf(cipherText, 12);
    // The view starts just past the nonce, so for a 40-byte input it covers bytes 12 to 39.
    ByteBuffer input = ByteBuffer.wrap(cipherText, 12, cipherText.length - 12);
    return aead.decrypt(input, iv, associatedData);
  }
}
