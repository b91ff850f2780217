/*
 * Contract for a cover decoration, exposing only its image URL.
 */
package dk.torletro.content.models.coverdecoration

interface CoverDecoration {
    val url: String
}
