/*
 * Growable char buffer. append makes room with ensureCapacity, copies the string's chars at index
 * and moves index forward. toString returns only the first index chars, so spare capacity never
 * shows.
 */
package unnamed

internal class TextBuffer {
    var data = CharArray(0)
    var index = 0

    fun ensureCapacity(size: Int, appendLength: Int) {
        val needed = size + appendLength
        if (data.size <= needed) {
            // Grows to twice the size or to the needed length, whichever is larger. For example,
            // size 10 plus 3 grows to 20, and size 0 plus 5 grows to 5.
            data = data.copyOf(if (needed < size * 2) size * 2 else needed)
        }
    }

    fun recycle() {
        CharArrayPools.release(data)
    }

    fun append(string: String) {
        val length = string.length
        if (length == 0) return
        ensureCapacity(index, length)
        string.toCharArray(data, index)
        index += length
    }

    fun appendLong(value: Long) {
        append(value.toString())
    }

    override fun toString(): String {
        return String(data, 0, index)
    }
}
