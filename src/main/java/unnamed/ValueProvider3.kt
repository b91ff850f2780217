/*
 * Declares one read-only String property, value, for implementers to supply.
 */
package unnamed

internal interface ValueProvider3 {
    val value: String
}
