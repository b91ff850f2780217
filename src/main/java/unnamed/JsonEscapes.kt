package unnamed

/**
 * Escape table indexed by char code; it stops at 92, the backslash, since nothing higher needs
 * escaping.
 */
object JsonEscapes {
    // the json spec requires escaping chars 0 - 31, double quote, and backslash.
    // control chars with a short form use it, the others get a \u escape
    val ESCAPES = Array<String?>(93) { code ->
        when {
            code == '"'.code -> "\\\""
            code == '\\'.code -> "\\\\"
            code == '\t'.code -> "\\t"
            code == '\b'.code -> "\\b"
            code == '\n'.code -> "\\n"
            code == '\r'.code -> "\\r"
            code == '\u000C'.code -> "\\f"
            code < 32 -> "\\u${hexDigit(code shr 12)}${hexDigit(code shr 8)}${hexDigit(code shr 4)}${hexDigit(code)}"
            else -> null
        }
    }

    // flag == 1 for code < 32 without a short escape
    // flag == the escape letter (or the char itself) for short escapes. otherwise, flag == 0
    val ESCAPE_FLAGS = ByteArray(93).also { flags ->
        for (i in 0 until 32) flags[i] = 1
        flags['"'.code] = '"'.code.toByte()
        flags['\\'.code] = '\\'.code.toByte()
        flags['\t'.code] = 't'.code.toByte()
        flags['\b'.code] = 'b'.code.toByte()
        flags['\n'.code] = 'n'.code.toByte()
        flags['\r'.code] = 'r'.code.toByte()
        flags['\u000C'.code] = 'f'.code.toByte()
    }

    /**
     * Maps the low four bits of i to a lowercase hex digit and ignores higher bits, so 0x1f gives
     * 'f'.
     */
    fun hexDigit(i: Int): Char {
        val bit = i and 0xf
        return ((if (bit < 10) '0'.code else 'a'.code - 10) + bit).toChar()
    }

    fun appendQuoted(value: String, builder: StringBuilder) {
        builder.append('"')
        var i = 0
        val end = value.length
        for (j in 0 until end) {
            val c = value[j].code
            // Chars at or above the table size never need escaping and get null.
            val esc = if (c < ESCAPES.size) ESCAPES[c] else null
            esc ?: continue
            builder.append(value, i, j)
            builder.append(esc)
            i = j + 1
        }
        // i stays 0 only when no char was escaped, so the value is appended whole.
        if (i != 0) {
            builder.append(value, i, value.length)
        } else {
            builder.append(value)
        }
        builder.append('"')
    }
}
