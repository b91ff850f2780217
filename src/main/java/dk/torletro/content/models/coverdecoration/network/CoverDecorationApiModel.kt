/*
 * Network model carrying the nullable croppedurl value for a cover decoration.
 */
package dk.torletro.content.models.coverdecoration.network

data class CoverDecorationApiModel(
    val croppedurl: String?
)
