/*
 * Holds two packed color longs for text selection. Equality and the string form go through color
 * helpers rather than comparing the raw Long values.
 */
package unnamed

data class SelectionColors(
    val selectionHandleColor: Long,
    val selectionBackgroundColor: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectionColors) {
            return false
        }
        // Both colors must match under ColorLongs.equalsColor; hashCode is not overridden, so it
        // stays the data-class hash over the raw longs.
        if (!ColorLongs.equalsColor(selectionHandleColor, other.selectionHandleColor)) {
            return false
        }
        if (!ColorLongs.equalsColor(selectionBackgroundColor, other.selectionBackgroundColor)) {
            return false
        }
        return true
    }

    override fun toString(): String {
        val builder = StringBuilder("SelectionColors(selectionHandleColor=")
        // The builder already holds the prefix; appendColor gets the handle color and the next
        // label, and the background color plus ')' close the string.
        ColorStrings.appendColor(selectionHandleColor, ", selectionBackgroundColor=", builder)
        return builder.append(ColorLongs.colorToString(selectionBackgroundColor)).append(')').toString()
    }
}
