/*
 * Mutable holder for two boolean flags, both false until set.
 */
package unnamed

class BooleanPair {
    var first: Boolean = false
    var second: Boolean = false
}
