/*
 * The first digit run anywhere wins: "E12" gives 12, and an overflowing run gives null.
 */
package unnamed

/**
 * Reads the leading number of an episode text such as "3" or "3:10"; null when there is none.
 */
object IntParser {
    fun parse(text: String): Int? = Regex("\\d+").find(text)?.value?.toIntOrNull()
}
