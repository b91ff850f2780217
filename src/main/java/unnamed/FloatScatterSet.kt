/*
 * Reads a hash set of Float values kept in three arrays. metadata packs one byte per slot, eight
 * slots per Long; a byte below 128 marks a used slot whose value sits at elements[word*8 + byte].
 * capacityMask wraps slot indices. Every method walks metadata word by word, covering 8 slots per
 * word and 7 in the last. equals compares sizes through countElements, then looks up each value of
 * this set in other by hash probing.
 */
package unnamed

public abstract class FloatScatterSet {

    @JvmField
    internal var metadata: LongArray = LongScatterDefaults.EMPTY

    /**
     * Applied as a bit mask to slot indices, so a mask of 15 turns offset 19 into 3.
     */
    @JvmField
    internal var capacityMask: Int = 0

    @JvmField
    internal var elements: FloatArray = FloatScatterDefaults.EMPTY

    /**
     * Two sets are equal when they hold the same number of elements and every element of this
     * set is found in other.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is FloatScatterSet) {
            return false
        }
        // With equal counts and distinct elements, showing that every element here is in other is
        // enough to prove equality.
        if (other.countElements() != countElements()) {
            return false
        }

        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2

        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if ((((slot.inv() shl 7) and slot) and -9187201950435737472L) != -9187201950435737472L) {
                // the last group is scanned for 7 slots, all others for 8
                val m = 8 - ((i - lastIndex).inv() ushr 31)

                for (j in 0 until m) {
                    if ((slot and 255L) < 128L) {
                        // Slot j of word i maps to elements[i*8 + j]; for example, word 1, slot 2
                        // is element 10.
                        val v = elements[(i shl 3) + j]
                        // The bits above the low 7 of h choose the starting slot in other, and the
                        // low 7 bits are matched against its metadata bytes.
                        val hash = v.hashCode() * -862048943
                        val h = hash xor (hash shl 16)

                        val mask = other.capacityMask
                        var offset = (h ushr 7) and mask
                        var distance = 0

                        while (true) {
                            val gOffset = offset shr 3
                            val slotOffset = (offset and 7) shl 3
                            // Reads 8 metadata bytes from offset even when they straddle two
                            // words. Offset 13 takes word 1 shifted right by 40 bits plus low
                            // bytes of word 2. The sign mask drops word 2 when slotOffset is 0,
                            // because a 64-bit shift would act as a shift by 0.
                            val rG = (other.metadata[gOffset] ushr slotOffset) or
                                ((other.metadata[gOffset + 1] shl (64 - slotOffset)) and ((-slotOffset.toLong()) shr 63))
                            // Repeats the 7-bit tag in all 8 bytes, so the XOR leaves a zero byte
                            // wherever a slot's byte equals the tag.
                            val xG = (h and 127) * 0x0101010101010101L
                            val rgMatch = rG xor xG
                            val rgMatchProcessed = ((rgMatch - 0x0101010101010101L) and rgMatch.inv() and -9187201950435737472L)
                            var matchIndex = -1L
                            var currentMatch = rgMatchProcessed
                            while (currentMatch != 0L) {
                                // The lowest candidate bit divided by 8 gives the slot. A
                                // candidate whose element differs is cleared, and the next
                                // candidate is tried.
                                val mOffset = offset + (currentMatch.countTrailingZeroBits() shr 3)
                                if (other.elements[mOffset and mask] != v) {
                                    currentMatch = currentMatch and (currentMatch - 1)
                                } else {
                                    matchIndex = (mOffset and mask).toLong()
                                    break
                                }
                            }
                            if (matchIndex >= 0) {
                                break
                            }

                            // No element matched and this group test is non-zero, so probing stops
                            // and the sets are declared unequal.
                            if ((rG and (rG.inv() shl 6) and -9187201950435737472L) != 0L) {
                                return false
                            }
                            // The step grows by 8 each round, so probes land at start, +8, +24,
                            // +48 and so on, each wrapped by mask.
                            distance += 8
                            offset = (offset + distance) and mask
                        }
                    }
                    slot = slot shr 8
                }

                if (m != 8) {
                    break
                }
            }
            if (i == lastIndex) {
                break
            }
        }

        return true
    }

    /**
     * Counts every byte below 128, with no word skipping.
     */
    private fun countElements(): Int {
        var count = 0
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            val m = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until m) {
                if ((slot and 255L) < 128L) {
                    count += 1
                }
                slot = slot shr 8
            }
            if (m != 8) {
                break
            }
        }
        return count
    }

    /**
     * Sums element hash codes, so the result ignores slot order and overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = 0
        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2

        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if ((((slot.inv() shl 7) and slot) and -9187201950435737472L) != -9187201950435737472L) {
                val m = 8 - ((i - lastIndex).inv() ushr 31)

                for (j in 0 until m) {
                    if ((slot and 255L) < 128L) {
                        result += elements[(i shl 3) + j].hashCode()
                    }
                    slot = slot shr 8
                }

                if (m != 8) {
                    break
                }
            }
            if (i == lastIndex) {
                break
            }
        }

        return result
    }

    /**
     * Lists elements in slot order, for example "[1.0, 2.0]", or "[]" when no slot is used.
     */
    override fun toString(): String {
        val s = StringBuilder()
        s.append("[")

        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2

        var j = 0
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if ((((slot.inv() shl 7) and slot) and -9187201950435737472L) != -9187201950435737472L) {
                val m = 8 - ((i - lastIndex).inv() ushr 31)

                for (k in 0 until m) {
                    if ((slot and 255L) < 128L) {
                        val v = elements[(i shl 3) + k]

                        if (j == -1) {
                            s.append("...")
                            return s.toString()
                        }

                        if (j != 0) {
                            s.append(", ")
                        }
                        s.append(v)

                        j += 1
                    }
                    slot = slot shr 8
                }

                if (m != 8) {
                    break
                }
            }
            if (i == lastIndex) {
                break
            }
        }

        s.append("]")
        return s.toString()
    }
}
