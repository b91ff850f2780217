/*
 * Holds Int keys in an open-addressed table. Each slot has one control byte, packed eight to a
 * Long in control, and its key sits at the same slot index in keys. contains hashes the element,
 * picks a start slot, reads eight control bytes at once and compares each of them with the hash's
 * low 7 bits before it checks keys. equals, hashCode and toString all walk control one word at a
 * time, skip words that have no full slot, and visit keys[i * 8 + j] for each byte whose high bit
 * is clear.
 */
package unnamed

public abstract class IntHashSet {
    /**
     * Slot indexes are wrapped with "and capacityMask". This acts as a modulus only when
     * capacityMask + 1 is a power of two.
     */
    var capacityMask: Int = 0
    var _size: Int = 0
    /**
     * Slot k's control byte is byte (k and 7) of control[k shr 3], counting from the low byte. A
     * byte with its high bit clear marks a full slot.
     */
    var control: LongArray = qd5.a
    var keys: IntArray = ov2.a
    fun contains(element: Int): Boolean {
        // Low 7 bits of the spread hash are stored in the control bytes; the rest picks the start group.
        val hash = (((element.hashCode() * -862048943) xor ((element.hashCode() * -862048943) shl 16)) and 127)
        var probeIndex = 0
        // The start slot comes from the hash bits above the low 7, masked by capacityMask.
        var groupIndex = (((element.hashCode() * -862048943) xor ((element.hashCode() * -862048943) shl 16)) ushr 7) and capacityMask
        while (true) {
            // Reads eight control bytes starting at slot groupIndex, and these can span two words.
            // For example, with groupIndex 11 the shift is 24: the low bytes come from control[1]
            // and the high bytes from control[2]. When the shift is 0, the mask is 0. It is needed
            // because the JVM treats "shl 64" as "shl 0", which would otherwise OR in the whole
            // next word.
            val group = (control[groupIndex shr 3] ushr ((groupIndex and 7) shl 3)) or ((control[(groupIndex shr 3) + 1] shl (64 - ((groupIndex and 7) shl 3))) and ((-((groupIndex and 7) shl 3)).toLong() shr 63))
            // Multiplying by 0x0101010101010101 copies the 7-bit hash into all eight bytes, and
            // after the xor the equal bytes are zero. The subtract-and-mask step then sets bit 7
            // of those bytes, so each flagged byte is only a candidate until keys confirms it.
            var matches = ((((group xor (hash.toLong() * 0x0101010101010101L)) - 0x0101010101010101L) and (group xor (hash.toLong() * 0x0101010101010101L)).inv()) and 0x8080808080808080uL.toLong())
            while (matches != 0L) {
                // countTrailingZeroBits shr 3 gives the byte offset of the lowest flag. For
                // example, a flag at bit 23 gives offset 2, which is slot groupIndex + 2 wrapped
                // by capacityMask.
                val index = (groupIndex + ((matches.countTrailingZeroBits()) shr 3)) and capacityMask
                if (keys[index] == element) {
                    return true
                }
                matches = matches and (matches - 1)
            }
            // An empty slot in the group ends the probe sequence.
            if ((group and (group.inv() shl 6) and 0x8080808080808080uL.toLong()) != 0L) {
                return false
            }
            // The step grows by 8 each round, so the offsets from the start run 0, 8, 24, 48 and
            // so on.
            probeIndex += 8
            groupIndex = (groupIndex + probeIndex) and capacityMask
        }
    }
    /**
     * Set equality: the same _size, and every full key here is found by other.contains. Order and
     * capacity do not matter.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntHashSet) return false
        if (other._size != _size) return false
        val keys = keys
        val control = control
        // With fewer than two words, last is negative and nothing is scanned, so only _size is
        // compared.
        val last = control.lastIndex - 1
        if (last >= 0) {
            var i = 0
            while (true) {
                var slot = control[i]
                // Skips a word when every one of its bytes has the high bit set and bit 0 clear,
                // because no byte in it can mark a full slot.
                if (((slot.inv() shl 7) and slot and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                    // (i - last).inv() equals last - i - 1, which is negative only when i == last.
                    // So the last word yields 7 slots and every other word yields 8. For example,
                    // last = 3 and i = 3 gives 8 - 1 = 7.
                    val realCapacity = 8 - ((i - last).inv() ushr 31)
                    for (j in 0 until realCapacity) {
                        if ((slot and 0xFF).toLong() < 128) {
                            if (!other.contains(keys[(i shl 3) + j])) return false
                        }
                        slot = slot shr 8
                    }
                    if (realCapacity != 8) break
                }
                if (i == last) break
                i++
            }
        }
        return true
    }
    /**
     * Sums the key hashes, so the result does not depend on slot order and stays consistent with
     * equals. The sum wraps on overflow.
     */
    final override fun hashCode(): Int {
        var result = 0
        val keys = keys
        val control = control
        val last = control.lastIndex - 1
        if (last >= 0) {
            var i = 0
            while (true) {
                var slot = control[i]
                if (((slot.inv() shl 7) and slot and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                    val realCapacity = 8 - ((i - last).inv() ushr 31)
                    for (j in 0 until realCapacity) {
                        if ((slot and 0xFF).toLong() < 128) {
                            result += keys[(i shl 3) + j].hashCode()
                        }
                        slot = slot shr 8
                    }
                    if (realCapacity != 8) break
                }
                if (i == last) break
                i++
            }
        }
        return result
    }
    /**
     * Lists the full keys in slot order, separated by commas, inside brackets, for example [3,
     * 17].
     */
    final override fun toString(): String {
        val stringBuilder = StringBuilder().append('[')
        var index = 0
        val keys = keys
        val control = control
        val last = control.lastIndex - 1
        if (last >= 0) {
            var i = 0
            while (true) {
                var slot = control[i]
                if (((slot.inv() shl 7) and slot and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                    val realCapacity = 8 - ((i - last).inv() ushr 31)
                    for (j in 0 until realCapacity) {
                        if ((slot and 0xFF).toLong() < 128) {
                            val value = keys[(i shl 3) + j]
                            if (index == -1) {
                                stringBuilder.append("...")
                                return stringBuilder.toString()
                            }
                            if (index != 0) stringBuilder.append(", ")
                            stringBuilder.append(value)
                            index++
                        }
                        slot = slot shr 8
                    }
                    if (realCapacity != 8) break
                }
                if (i == last) break
                i++
            }
        }
        stringBuilder.append(']')
        return stringBuilder.toString()
    }
}
