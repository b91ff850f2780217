package dk.torletro.content.models.artwork.network

import com.google.gson.annotations.SerializedName

import dk.torletro.content.models.artwork.Artwork

/**
 * Gson fills the private fields from the extralarge, super and large_seapp keys.
 */
data class ArtworkApiExtraLargeImpl(

    @SerializedName("extralarge")
    private val extralarge_url: String?,
    @SerializedName("super")
    private val super_url: String?,
    @SerializedName("large_seapp")
    private val large_seapp_url: String?

) : Artwork {

    /**
     * Prefers super, then extralarge, then large_seapp; returns null when all
     * three are null or empty.
     */
    override val url: String?
        get() = arrayOf(super_url, extralarge_url, large_seapp_url).firstOrNull { !it.isNullOrEmpty() }

}
