/*
 * Single-property contract: implementers expose their stored string form as value.
 */
package unnamed

/**
 * An enum constant's string form, as it is stored or sent (LoginMethod).
 */
interface HasValue {
    val value: String
}
