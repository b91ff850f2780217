/*
 * Extends Item with a required name string.
 */
package unnamed

interface NamedItem : Item {
    val name: String
}
