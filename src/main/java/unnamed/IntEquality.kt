/*
 * A value class wrapping one private Int, with no members of its own.
 */
package unnamed

@JvmInline
value class IntEquality(private val int: Int)
