/*
 * Prepares ChaCha20 blocks for 96-bit nonces. core builds the 16-word input state the base class
 * works from, and getNonceSize reports the nonce length in bytes. The key and initial counter go
 * to the base constructor, which is declared to throw InvalidKeyException.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class ChaCha20Cipher extends ChaCha20Base {
    public ChaCha20Cipher(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override // unnamed.ChaCha20Base
    public final int[] core(int[] nonce, int counter) {
        // Nonces arrive as 32-bit words, so a valid one has exactly 3 words. A 4-word nonce is
        // reported as 128-bit and rejected.
        if (nonce.length != 3) {
            throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", Integer.valueOf(nonce.length * 32)));
        }
        // State layout: constants, key words, block counter, nonce
        int[] state = new int[16];
        int[] key = this.keyStreamBlock;
        int[] sigma = ChaCha20Util.SIGMA;
        System.arraycopy(sigma, 0, state, 0, sigma.length);
        // Exactly 8 words are copied, so keyStreamBlock must hold at least 8 words.
        System.arraycopy(key, 0, state, sigma.length, 8);
        state[12] = counter;
        System.arraycopy(nonce, 0, state, 13, nonce.length);
        return state;
    }

    @Override // unnamed.ChaCha20Base
    public final int getNonceSize() {
        // 12 bytes are the three 32-bit words that core requires.
        return 12;
    }
}
