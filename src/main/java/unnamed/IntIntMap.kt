/*
 * Looks up Int values by Int key in an open-addressing table with one metadata byte per slot,
 * packed eight to a Long. A key's hash gives a 7-bit tag and a start slot; probing tests eight
 * slot bytes against the tag at once and compares keys only on tag hits. Equality, hashing and
 * printing walk the metadata group by group, visiting full slots only.
 */
package unnamed

public abstract class IntIntMap {
    var size = 0
    /**
     * A byte below 0x80 marks a full slot; walks stop at index size - 2.
     */
    var metadata: LongArray = EmptyGroup
    var keys: IntArray = EmptyIntArray
    var values: IntArray = keys
    var mask = 0

    fun indexOf(key: Int): Int {
        val hashCode = key.hashCode()
        val hash = hashCode * MurmurHashC1
        val finalized = hash xor (hash shl 16)
        val hash1 = (finalized and 0x7F)
        // hash1 is the 7-bit tag compared against slot bytes; hash2, the remaining 25 bits, only
        // picks the start slot.
        val hash2 = (finalized ushr 7)
        val mask = mask
        var probeOffset = 0
        // Start at the first group.
        var startIndex = hash2 and mask

        // Groups of eight slots are probed with a growing step.
        while (true) {
            // Find all potential matches in this group by matching the hash, byte-by-byte, in parallel.
            val indexInGroup = startIndex shr 3
            // E.g. startIndex 13: word 1, bit offset 40, so the group is bytes 5 to 7 of word 1
            // followed by bytes 0 to 4 of word 2.
            val offsetInGroup = (startIndex and 0b111) shl 3
            val group1 = metadata[indexInGroup] ushr offsetInGroup
            val group2 = metadata[indexInGroup + 1] shl (64 - offsetInGroup)
            // At offset 0, shl by 64 on a Long shifts by 0, so the mask, all ones for a nonzero
            // offset and zero otherwise, keeps the unshifted next word out.
            val group = (group2 and (-offsetInGroup.toLong() shr 63)) or group1

            // Multiplying repeats the tag in every byte, so the XOR zeroes each byte equal to the
            // tag.
            val target = (hash1 * LowMultiplier) xor group
            // Flags zero bytes; a byte just above a real zero can be flagged too, hence the key
            // check.
            var matches = target.inv() and (target - LowMultiplier) and HighBits
            while (matches != 0L) {
                val bitIndex = matches.countTrailingZeroBits()
                // bitIndex shr 3 is the slot offset, e.g. bit 23 means two slots past startIndex,
                // wrapped by mask.
                val realIndex = ((bitIndex shr 3) + startIndex) and mask
                if (keys[realIndex] == key) {
                    return realIndex
                }
                matches = matches and (matches - 1L)
            }
            // An empty slot in this group ends the search.
            val maskEmpty = group and (group.inv() shl 6) and HighBits
            // Empty means high bit set and bit 1 clear; the loop ends only on a key hit or such a
            // byte.
            if (maskEmpty != 0L) {
                return -1
            }
            // The step grows by eight each round, so starts move 8, 16, 24 slots further.
            probeOffset += GroupWidth
            startIndex = (startIndex + probeOffset) and mask
        }
    }

    public operator fun get(key: Int): Int {
        val index = indexOf(key)
        // Missing keys read as -1.
        return if (index >= 0) {
            values[index]
        } else {
            -1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IntIntMap) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Skip groups that hold no full slot.
                if (((slot.inv() shl 7) and slot and HighBits) != HighBits) {
                    // 8 before lastIndex and 7 at it, since (i - lastIndex).inv() is negative only
                    // there; three Longs of metadata give 8 + 7 slots.
                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until groupSize) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            val otherIndex = other.indexOf(key)
                            // Every entry here must appear in other with the same value; with
                            // sizes equal, both hold the same pairs.
                            if (otherIndex < 0 || value != other.values[otherIndex]) {
                                return false
                            }
                        }
                        slot = slot shr 8
                    }
                    if (groupSize != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        var hash = 0
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and HighBits) != HighBits) {
                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until groupSize) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            // A sum of per-entry terms does not depend on slot order, so equal
                            // maps hash alike.
                            hash += value.hashCode() xor key.hashCode()
                        }
                        slot = slot shr 8
                    }
                    if (groupSize != 8) {
                        return hash
                    }
                }
                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        return hash
    }

    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val builder = StringBuilder("{")
        val keys = keys
        val values = values
        val metadata = metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and HighBits) != HighBits) {
                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until groupSize) {
                        if ((slot and 0xFFL) < 0x80L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            builder.append(key)
                            builder.append("=")
                            builder.append(value)
                            count++
                            if (count < size) {
                                builder.append(", ")
                            }
                        }
                        slot = slot shr 8
                    }
                    if (groupSize != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return builder.append('}').toString()
    }
}

private const val MurmurHashC1: Int = -862048943
private const val GroupWidth: Int = 8
private const val LowMultiplier = 0x0101010101010101L
private const val HighBits = -0x7f7f7f7f7f7f7f80L // 0x8080808080808080
