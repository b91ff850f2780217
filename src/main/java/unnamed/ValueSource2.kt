/*
 * Single-method source whose getValue may return any value, including null.
 */
package unnamed

interface ValueSource2 {
    fun getValue(): Any?
}
