/*
 * Logo artwork model holding a single nullable small_seapp value.
 */
package dk.soltanex.npvr.data.api.model

data class ArtworkNpvrLogosApiModel(
    val small_seapp: String?
)
