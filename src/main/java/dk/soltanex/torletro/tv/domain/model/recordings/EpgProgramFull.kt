/*
 * Holds one program guide entry as Gson parses it from JSON, with each field bound to its JSON key
 * through @SerializedName. Its nested image and logo objects are their own Serializable types, so
 * the whole object can go through Java serialization.
 */
package dk.soltanex.torletro.tv.domain.model.recordings

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and any key absent from
 * the JSON keeps its default here. channelId has no annotation and binds to the key channelId.
 */
data class EpgProgramFull(
    @SerializedName("ChannelName")
    private val _channelName: String? = "",
    @SerializedName("title")
    private val _title: String? = "",
    @SerializedName("tvdate")
    private val _tvDate: String? = "",
    @SerializedName("image")
    private val images: EpgProgramImages = EpgProgramImages(),
    @SerializedName("description")
    private val _description: String? = "",
    @SerializedName("seriesName")
    private val _seriesName: String? = "",
    @SerializedName("imagePrefixSecure")
    private val _imagePrefixSecure: String? = "",
    @SerializedName("duration")
    private var duration: Int = 0,
    @SerializedName("begin")
    private var begin: Date = Date(),
    @SerializedName("end")
    private var end: Date = Date(),
    @SerializedName("seriesId")
    private var seriesId: Int = 0,
    @SerializedName("episodeId")
    private val episodeId: String? = "",
    @SerializedName("seriesChannelId")
    private var seriesChannelId: Long = 0,
    @SerializedName("logos")
    private val logos: Logos = Logos(),
    @SerializedName("genre")
    private val _genre: String? = "",
    private val channelId: Int = 0
) : Serializable {

    /**
     * Returns only the raw tvdate text, or an empty string when it is null.
     */
    override fun toString(): String {
        return _tvDate ?: ""
    }
}
