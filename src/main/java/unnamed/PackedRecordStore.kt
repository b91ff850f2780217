/*
 * Stores three-word records in one growing long array, appending at size and writing into the
 * nearest earlier record with a matching key the distance back from the new record. Lookup scans
 * from the start and hands the first record with a matching key to a visitor. words and extras
 * must be assigned before use and always grow to the same length.
 */
package unnamed

/**
 * record は long 3要素の flat 配列。
 *
 * word[0]: hashCode(上位32) | isHotPath(下位32)
 * word[1]: rootCausePropertyId(上位32) | rootIdPacked(下位32)
 * word[2]: bit 61 | 後続 record までの距離(bit 52..60) | 親キー(bit 26..51) | キー(bit 0..25)
 */
class PackedRecordStore {
    lateinit var words: LongArray
    lateinit var extras: LongArray
    var size: Int = 0

    /** キー(下位26ビット)が hash と一致する最初の record を visitor に渡す。 */
    fun visitRecord(
        hash: Int,
        visitor: QuadFunction
    ) {
        // Only the low 26 bits of hash take part, matching the width of the key field in word[2].
        val targetHash26 = hash and 0x3FFFFFF
        val w = words
        val limit = size
        var i = 0
        // Steps three words at a time and stops at size or the array end; with no match the
        // visitor is never called.
        while (i < w.size - 2 && i < limit) {
            if ((w[i + 2].toInt() and 0x3FFFFFF) == targetHash26) {
                val zero = w[i++]
                val other = w[i]
                val rootCause = (zero shr 32).toInt()
                val immediateReason = zero.toInt()
                val rootCausePropertyId = (other shr 32).toInt()
                val packedEpoch = other.toInt()
                // Arguments are word[0] high, word[0] low, word[1] high and word[1] low, in that
                // order.
                visitor.apply(rootCause, immediateReason, rootCausePropertyId, packedEpoch)
                return
            }
            i += 3
        }
    }

    companion object {
        /**
         * record を1件追加する。配列が足りなければ拡張する。
         * rootCauseText が負でなければ、同じキーを持つ直前の record に距離を書き込む。
         */
        @JvmStatic
        fun appendRecord(
            v: PackedRecordStore,
            immediateReason: Int,
            hashCode: Int,
            isHotPath: Int,
            rootCausePropertyId: Int,
            rootIdPacked: Int,
            rootCauseText: Int
        ) {
            val w = v.words
            val base = v.size

            val newSize = base + 3
            v.size = newSize

            val wlen = w.size
            if (wlen <= newSize) {
                // Growth also happens when the length equals the new size; from an empty array the
                // first append sizes it to 3, the next to 6.
                val newCap = maxOf(wlen * 2, newSize)
                v.words = v.words.copyOf(newCap)
                v.extras = v.extras.copyOf(newCap)
            }

            // Re-read after growth, because w may still be the old array.
            val words = v.words
            // word[0]: hashCode(high 32) | isHotPath(low 32)
            words[base] = (hashCode.toLong() shl 32) or (isHotPath.toLong() and 0xFFFFFFFFL)
            // word[1]: rootPropId(high 32) | rootIdPacked(low 32)
            words[base + 1] = (rootIdPacked.toLong() and 0xFFFFFFFFL) or (rootCausePropertyId.toLong() shl 32)
            // word[2]: bit 61 | 親キー | キー
            val targetHash26 = (rootCauseText and 0x3FFFFFF).toLong()
            // Parent key and key are each cut to 26 bits, so a negative rootCauseText still fills
            // the parent field.
            words[base + 2] = (1L shl 61) or
                    (targetHash26 shl 26) or
                    (immediateReason and 0x3FFFFFF).toLong()

            // Example: appending at base 9 when the record at 3 has the matching key writes
            // distance 6 into that record; only the low 9 bits of a distance are kept.
            if (rootCauseText >= 0) {
                var i = base - 3
                while (i >= 0) {
                    if ((words[i + 2].toInt() and 0x3FFFFFF) == (rootCauseText and 0x3FFFFFF)) {
                        // 距離は word[2] の bit 52..60
                        val clearMask = 0x1FFL shl 52
                        words[i + 2] = (words[i + 2] and clearMask.inv()) or
                                (((base - i) and 0x1FF).toLong() shl 52)
                        break
                    }
                    i -= 3
                }
            }
        }

    }
}
