package unnamed

import java.io.EOFException

object BufferUtils {

    /**
     * Lowercase hex digits as bytes, indexed by nibble value 0..15.
     */
    val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /**
     * Reads the line that ends at index [newline] as UTF-8, dropping a trailing '\r',
     * and skips the line terminator.
     */
    @Throws(EOFException::class)
    fun Buffer2.readUtf8Line(newline: Long): String {
        val data: String
        // The newline > 0 check avoids reading index -1 when the newline is the first byte.
        // Example: for "ab\r\n", newline is 3, so this reads 2 bytes ("ab") and skips 2.
        if (newline > 0 && this[newline - 1L] == '\r'.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            data = readString(byteCount = newline - 1L, charset = Charsets.UTF_8)


            skip(2L)
        } else {
            // Read everything until '\n', then skip the '\n'.

            data = readString(byteCount = newline, charset = Charsets.UTF_8)


            skip(1L)
        }
        return data
    }

    /**
     * Walks the trie of [options] over the buffered bytes and returns the index of the matched option,
     * -1 if none matches, or -2 when [selectTruncated] is set and the data ran out before a result.
     */
    fun Buffer2.select(options: Options, selectTruncated: Boolean): Int {
        // An empty buffer cannot match anything, so the result is truncated or no match.
        val head = this.head ?: return if (selectTruncated) -2 else -1


        var s: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit

        val trie = options.trie
        // Each trie node starts with a code and a prefix index (-1 for none). A negative code is a
        // run of -code bytes that must all match. A positive code is that many candidate bytes
        // followed by the same number of next steps. A next step of zero or more is an option
        // index; a negative one is minus the position of the next node.
        var triePos = 0

        // Remembers the last option that matched as a complete prefix. It is returned when a later
        // byte fails to match.
        var prefixIndex = -1

        navigateTrie@ while (true) {
            val trieChar = trie[triePos++]

            val possiblePrefixIndex = trie[triePos++]
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex
            }

            // With the data exhausted, this node's prefix index is still recorded before stopping.
            if (s == null) break@navigateTrie

            if (trieChar < 0) {
                // Scan a run of bytes that must all match.
                val trieLimit = triePos + -trieChar
                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we've exhausted our options.

                    val checkDoubleBreak = triePos == trieLimit
                    if (pos == limit) {
                        // We were going to check for the next byte in the segment, but it was exhausted.
                        // Move to the next segment.
                        s = s!!.next!!
                        data = s.data
                        pos = s.pos
                        limit = s.limit
                        if (s === head) {
                            // We used all the bytes available without reaching a result.
                            if (checkDoubleBreak) {
                                // The run ended exactly at the end of the data, so the next step
                                // or node is still read before stopping.
                                s = null
                            } else {
                                if (selectTruncated) return -2 else return prefixIndex
                            }
                        }
                    }
                    if (checkDoubleBreak) {
                        val nextStep = trie[triePos]
                        if (nextStep >= 0) return nextStep // Found a match!
                        triePos = -nextStep
                        break
                    }
                }
            } else {
                var byte: Int = data[pos++].toInt() and 0xff
                val scanByteLimit = triePos + trieChar
                while (true) {
                    if (triePos == scanByteLimit) return prefixIndex // Fail 'cause we've exhausted our options.
                    if (byte == trie[triePos]) {
                        val nextStep = trie[triePos + trieChar]
                        if (pos == limit) {
                            // We were going to check for the next byte in the segment, but it was exhausted
                            // and we found a match. Move to the next segment.
                            s = s!!.next!!
                            data = s!!.data
                            pos = s.pos
                            limit = s.limit
                            if (s === head) {
                                s = null // No more segments! The next trie node will be our last.
                            }
                        }
                        if (nextStep >= 0) return nextStep // Found a match!
                        triePos = -nextStep
                        break
                    }
                    triePos++
                }
            }
        }

        // The data ran out inside the trie. With selectTruncated set, -2 is returned even if a
        // prefix matched, since more bytes could select a longer option.
        if (selectTruncated) return -2
        return prefixIndex
    }
}
