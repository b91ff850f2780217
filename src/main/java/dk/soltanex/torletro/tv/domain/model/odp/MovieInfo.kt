/*
 * Movie entry that extends Item with an availability window, price, access and rental data; Gson
 * fills it, and MixedDeserializer builds it as a RowItem when _outputType is movies.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import dk.soltanex.torletro.tv.domain.model.core.RowItem
import java.io.Serializable

class MovieInfo : Item(), Serializable, RowItem {

    @SerializedName("episodeinfo")
    private var _episodeInfo: EpisodeInfo? = null

    /**
     * Nullable, so a missing channelid stays null and stays distinct from a channel id of 0.
     */
    @SerializedName("channelid")
    private var _channelId: Int? = null

    @SerializedName("available_to_unix")
    private var _availableTo: Long = 0

    @SerializedName("available_from_unix")
    private var _availableFrom: Long = 0

    @SerializedName("price")
    private var _price = 0

    /**
     * The hasLoadedAccess and progress fields below carry no SerializedName, so Gson matches them
     * by field name when they are present.
     */
    @SerializedName("access")
    private var hasAccess: Boolean = false
    private var hasLoadedAccess: Boolean = false
    private var progress: Int = 0

    @SerializedName("rentalperiod_in_minutes")
    private var rentalPeriodMinutes: Int = 0

    private val directors: List<String> = emptyList()

    private val ratings: List<Any> = emptyList()

    private val genres: List<String> = emptyList()

    @SerializedName("presentable_title")
    private val presentableTitle: String = ""

    @SerializedName("trailer_secure")
    private val trailer: Trailer? = Trailer()

    @SerializedName("assettype")
    private val _assetType: String? = ""

    @SerializedName("provider")
    private val channelName: String = ""

    /**
     * Defaults to -1 when the key is absent, which separates having no rating from a rating of 0.
     */
    @SerializedName("age_rating")
    private val ageRating: Int = -1
}
