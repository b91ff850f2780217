/*
 * A value-compared pair of indents for the first line and the remaining lines, with Zero as a
 * shared no-indent instance.
 */
package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextIndent constructor(
    val firstLine: TextUnit,
    val restLine: TextUnit
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        return firstLine == other.firstLine &&
            restLine == other.restLine
    }

    /**
     * Combines both fields with the usual 31 multiplier, matching equals, so equal indents hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }

    companion object {
        val Zero = TextIndent(0.sp, 0.sp)
    }
}
