/*
 * Contract for types exposing non-null label and subtitle strings.
 */
package unnamed

interface Labeled {
    val label: String

    val subtitle: String
}
