/*
 * Holds a version as a list of integers, exposing the first three as major, minor and patch (-1
 * when missing) and the rest as extraNumbers. Lists longer than 1024 are rejected at construction.
 * Equality and hashing use those four parts and require the exact same runtime subclass.
 */
package unnamed

public abstract class BinaryVersion public constructor(
    vararg public val numbers: Int
) {
    public val major: Int = numbers.getOrElse(0, { -1 })
    public val minor: Int = numbers.getOrElse(1, { -1 })
    public val patch: Int = numbers.getOrElse(2, { -1 })

    public val extraNumbers: List<Int> = if (numbers.size > 3) {
        if (numbers.size > 1024) {
            throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else emptyList()

    /**
     * Compares part by part. For example, version 1.4.0 checked against (1, 3, 9) ties on major,
     * then minor 4 > 3, so the result is true.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        when {
            this.major > major -> true
            this.major != major -> false
            this.minor > minor -> true
            this.minor != minor -> false
            this.patch < patch -> false
            else -> true
        }

    override fun equals(other: Any?): Boolean =
        other != null && this::class.java == other::class.java && (other as BinaryVersion).let {
            this.major == it.major && this.minor == it.minor && this.patch == it.patch && this.extraNumbers == it.extraNumbers
        }

    override fun hashCode(): Int {
        var h = major
        h += 31 * h + minor
        h += 31 * h + patch
        h += 31 * h + extraNumbers.hashCode()
        return h
    }

    /**
     * Stops at the first -1, so (2, -1, 5) prints "2"; a list that is empty or starts with -1
     * prints "unknown".
     */
    override fun toString(): String =
        numbers.takeWhile { it != -1 }.ifEmpty { listOf("unknown") }.joinToString(".")
}
