/*
 * A growable char buffer used as a cursor; chars must be assigned before use, and getBuffer
 * returns a copy trimmed to length.
 */
package unnamed

internal class CharArrayBuilder : Cursor2<CharArray>() {
    lateinit var chars: CharArray
    var length = 0

    override fun getBuffer(): CharArray = chars.copyOf(length)
    override fun getPosition(): Int = length

    override fun setPosition(value: Int) {
        var newSize = value
        if (chars.size < newSize) {
            // Growth at least doubles: a size of 4 asked for 5 becomes 8, while a request for 10
            // stays 10.
            val tmp = chars.size * 2
            if (newSize < tmp) newSize = tmp
            chars = chars.copyOf(newSize)
        }
    }
}
