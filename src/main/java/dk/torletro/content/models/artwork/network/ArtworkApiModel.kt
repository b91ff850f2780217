/*
 * Image URLs returned by the API, one per size, each optional.
 */
package dk.torletro.content.models.artwork.network

data class ArtworkApiModel(
    val medium: String?,
    val big: String?,
    val large: String?,
    val extralarge: String?,
    val original: String?
)
