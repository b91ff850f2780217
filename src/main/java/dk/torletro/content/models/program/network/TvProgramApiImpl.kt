package dk.torletro.content.models.program.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.artwork.network.ArtworkApiLargeImpl
import dk.torletro.content.models.program.Program

/**
 * External API implementation of program model. Use this to de-serialize a program.
 *  @param id the program id
 */
data class TvProgramApiImpl(
        override val id: String,
        @SerializedName("title") override val title: String = "",
        @SerializedName("imageprefix_secure") override val coverPrefix: String = "",
        @SerializedName("images_sixteenbynine") val cover: ArtworkApiLargeImpl?,
        @SerializedName("begin") override val beginInSeconds: Long,
        @SerializedName("end") override val endInSeconds: Long,
        @SerializedName("actual_begin") override val actualBeginInSeconds: Long,
        @SerializedName("channel_info") override val channelInfo: ChannelInfoApiImpl = ChannelInfoApiImpl(),
        @SerializedName("backdrop_secure") override val backdropUrl: String? = null,
        @SerializedName("totalinarchive") override val totalInArchive: Int,
        override val urlId: String? = null,
        @SerializedName("channel") override val channelId: Long) : Program {

    /**
     * Declared outside the constructor, so it is left out of the generated equals, hashCode,
     * toString and copy. It starts empty and can be assigned after the object is built.
     */
    override var subtitle: String? = ""

    /**
     * Computed on every read rather than stored, so it always reflects the current prefix and
     * artwork. For example, a prefix of "img/" and an artwork url of "a.jpg" give "img/a.jpg".
     */
    override val coverUrl: String
        get() = coverPrefix + cover?.url

    /**
     * External API implementation of channel info of a program. Use this to de-serialize
     * the channel info of a program.
     */
    data class ChannelInfoApiImpl(
            override val name: String = "",
            @SerializedName("logo_image_prefix_secure") val logoPrefix: String = "",
            @SerializedName("logos") val logo: ArtworkApiLargeImpl? = null) : Program.ChannelInfo {

        /**
         * Built the same way as the program cover, by joining the logo prefix and the logo artwork
         * url on each read.
         */
        override val logoUrl: String
            get() = logoPrefix + logo?.url

    }

}
