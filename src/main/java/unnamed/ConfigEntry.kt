/*
 * Typed configuration entry exposing an id, a name and a default value.
 */
package unnamed

interface ConfigEntry<T> {
    val id: String
    val name: String
    val defaultValue: T
}
