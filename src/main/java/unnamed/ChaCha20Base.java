package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/** Base functionality for ChaCha20 */
public abstract class ChaCha20Base {


    /**
     * Holds the 32-byte key as eight words, filled once in the constructor and never changed.
     */
    public final int[] keyStreamBlock;


    public final int counter;

    /**
     * Key must be exactly 32 bytes; any other length throws before any field is set.
     */
    public ChaCha20Base(byte[] key, int initialCounter) throws InvalidKeyException {
        if (key.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");

        }
        this.keyStreamBlock = ChaChaState.toIntArray(key);
        this.counter = initialCounter;
    }

    /** The nonce-size of this ChaCha20-variant in bytes. */
    public abstract int getNonceSize();

    /** Builds the state for the given nonce words and block counter. */
    public abstract int[] core(int[] state, int counter);


    public final ByteBuffer keyStream(int count, byte[] nonce) {

            // The counter is per block: processStream passes counter + i, so block i of one call
            // uses the base counter plus i.
            int[] state = core(ChaChaState.toIntArray(nonce), count);
            int[] xState = state.clone();
            ChaChaState.shuffleState(xState);

            for (int i = 0; i < state.length; i++) {
                // The shuffled state is added back word by word to the unshuffled input state
                // before serialization, with int overflow wrapping mod 2^32.
                state[i] += xState[i];
            }
            ByteBuffer output = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            // Words are written little-endian, giving 64 output bytes from 16 ints.
            output.asIntBuffer().put(state, 0, 16);
            return output;


    }

    /** Processes a given stream. */
    public final void processStream(byte[] nonce, ByteBuffer output, ByteBuffer input)
            throws GeneralSecurityException {

        // The nonce length must match the subclass variant before any key stream is built.
        if (nonce.length != getNonceSize()) {
            throw new GeneralSecurityException(
                    "The nonce length (in bytes) must be " + getNonceSize());

        }
        // Encrypt the given input in chunks of 64 bytes.
        int inputSize = input.remaining();
        // Always adds one block, so a length that is an exact multiple of 64 ends with a final
        // zero-byte XOR, and empty input still builds one key-stream block.
        int numBlocks = 1 + (inputSize / 64);
        for (int i = 0; i < numBlocks; i++) {
            // Step 1. Build key stream

            ByteBuffer currentKeyStreamBlock = keyStream(this.counter + i, nonce);


            // Step 2. XOR the key stream into the output.
            if (i == inputSize / 64) {
                BufferUtil.xor(output, input, currentKeyStreamBlock, inputSize % 64);
            } else {
                BufferUtil.xor(output, input, currentKeyStreamBlock, 64);

            }
        }
    }



}
