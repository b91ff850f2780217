/*
 * Binds the JSON key "big" to the Artwork url, which is nullable.
 */
package dk.torletro.content.models.artwork.network

import com.google.gson.annotations.SerializedName

import dk.torletro.content.models.artwork.Artwork

data class ArtworkMovieApiImpl(

    @SerializedName("big")
    override val url: String?

) : Artwork
