/*
 * Common contract for image assets exposed as an optional URL.
 */
package dk.torletro.content.models.artwork

interface Artwork {
    val url: String?
}
