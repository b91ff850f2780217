/*
 * A growable sequence of bits packed into 32-bit int words, with size counting the bits in use.
 * Bits are only appended, either one at a time or as the low bits of an int. ensureCapacity always
 * runs before a write so the target word exists. getBit, equals, hashCode and toString read the
 * packed words back.
 */
package unnamed;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int[] bits;
    public int size;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    public final void appendBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] iArr = this.bits;
            int i = this.size;
            int wordIndex = i / 32;
            // Bit i goes into word i/32 at position i&31, so i=33 sets mask 2 in word 1; a false
            // bit writes nothing and relies on the word already being zero.
            iArr[wordIndex] = (1 << (i & 31)) | iArr[wordIndex];
        }
        this.size++;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        while (numBits > 0) {
            // Bits are appended from the most significant down, so value 5 with numBits 3 appends
            // 1, 0, 1.
            appendBit(((value >> (numBits + (-1))) & 1) == 1);
            numBits--;
        }
    }

    public final void ensureCapacity(int size) {
        // Capacity in bits is words times 32; with one word, asking for 33 bits grows the array to
        // (33+31)/32 = 2 words and keeps the old ones.
        if (size > (this.bits.length << 5)) {
            int[] iArr = new int[(size + 31) / 32];
            System.arraycopy(this.bits, 0, iArr, 0, this.bits.length);
            this.bits = iArr;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The word array is copied, so changing the clone never touches this instance.
        int[] bitsCopy = this.bits.clone();
        int i = this.size;
        BitArray newBitArray = new BitArray(0);
        newBitArray.bits = bitsCopy;
        newBitArray.size = i;
        return newBitArray;
    }

    public final boolean getBit(int i) {
        return (this.bits[i / 32] & (1 << (i & 31))) != 0;
    }

    public final int getSizeInBytes() {
        // Rounds up to whole bytes, so 9 bits count as 2 bytes and 0 bits as 0.
        return (this.size + 7) / 8;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray bitArray = (BitArray) obj;
        return this.size == bitArray.size && Arrays.equals(this.bits, bitArray.bits);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bits) + (this.size * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.size / 8) + this.size + 1);
        for (int i = 0; i < this.size; i++) {
            // A space comes before every group of 8 bits, so the output starts with a space, e.g.
            // 10 bits give " XX...X.X. X.".
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(getBit(i) ? 'X' : '.');
        }
        return sb.toString();
    }

    // Leaves the fields unset; used by clone(), which fills them in.
    public BitArray(int i) {
    }
}
