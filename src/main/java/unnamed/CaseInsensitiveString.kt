/*
 * Wraps a string so equality ignores case; the hash folds each lowercased character with
 * multiplier 31, so "Ab" and "aB" hash alike.
 */
package unnamed

class CaseInsensitiveString(val content: String) {
    val hash: Int = content.fold(0) { hash, c ->
        31 * hash + c.lowercaseChar().code
    }

    override fun equals(other: Any?): Boolean {
        return (other as? CaseInsensitiveString)
            ?.content
            ?.equals(content, ignoreCase = true)
            ?: false
    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String {
        return content
    }
}
