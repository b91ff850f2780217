/*
 * Open base for catalogue items that Gson fills from JSON; MovieInfo extends it, and Gson also
 * fills these superclass fields when it parses a subclass. Fields without SerializedName, such as
 * cast, year, covers and decorations, are matched by their own names.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Item : Serializable {

    @SerializedName("id")
    private val _id: String = ""

    @SerializedName("title")
    private val _title: String = ""

    @SerializedName("name")
    private val _name: String = ""

    /**
     * Starts as an empty ArtWork rather than null, so a missing key still leaves an object in
     * place.
     */
    @SerializedName("artwork")
    private val artWork: ArtWork? = ArtWork()

    @SerializedName("length_in_minutes")
    private val lengthInMinutes: Int = 0

    @SerializedName("cover_prefix_secure")
    private val _coverPrefix: String = ""

    @SerializedName("summary_medium")
    private val _summaryMedium: String = ""

    @SerializedName("backdrop_secure")
    private val _backdrop: String = ""

    private val cast: List<String> = emptyList()

    private val year: Int = 0

    private val covers: ArtWork? = ArtWork()

    private val decorations: List<Any> = emptyList()

    @SerializedName("teaser_data")
    private val teaserData: TeaserData? = TeaserData()
}
