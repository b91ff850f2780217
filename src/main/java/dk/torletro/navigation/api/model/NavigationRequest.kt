/*
 * Gson model of one request on a navigation page, which can nest further requests for expanding
 * and filtering and offers helpers that classify it by template, area, output type and URL.
 */
package dk.torletro.navigation.api.model

import android.net.Uri

import com.google.gson.annotations.SerializedName

import dk.soltanex.torletro.tv.domain.model.odp.OutputType

import java.io.Serializable

data class NavigationRequest(
    @SerializedName("label")
    val label: String? = "",
    @SerializedName("expandRequest")
    val expandRequest: NavigationRequest? = null,
    @SerializedName("filterRequests")
    val filterRequests: List<NavigationRequest>? = listOf(),
    @SerializedName("url")
    val requestUrl: String? = "",
    @SerializedName("outputType")
    val outputType: String? = "",
    @SerializedName("template")
    val template: String? = "",
    @SerializedName("position")
    val position: Int = 0,
    @SerializedName("layout")
    val layout: String? = null,
    @SerializedName("size")
    val cardSize: CardSize? = CardSize.Medium,
    @SerializedName("area")
    val area: String? = "",
    @SerializedName("function")
    val function: String? = "",
    @SerializedName("type")
    val requestType: String? = "",
    @SerializedName("contextId")
    val slingId: String? = null
) : Serializable {

    /**
     * Matches the string exactly and case-sensitively, so null, an unknown value or a differently
     * cased one such as "Movies" all fall to the MIXED default branch.
     */
    private fun toOutputType(outputType: String?): OutputType {
        return when (outputType) {
            EPG_PROGRAM_SERIES -> {
                OutputType.EPG_PROGRAM_SERIES
            }
            MIXED_RECOMMENDATION -> {
                OutputType.MIXED_RECOMMENDATION
            }
            BUTTON -> {
                OutputType.BUTTON
            }
            MOVIES -> {
                OutputType.MOVIES
            }
            SERIES -> {
                OutputType.SERIES
            }
            NPVR_PROGRAMS -> {
                OutputType.NPVR_PROGRAMS
            }
            MIXED -> {
                OutputType.MIXED
            }
            EPG_PROGRAMS -> {
                OutputType.EPG_PROGRAMS
            }
            PAGE_LINKS -> {
                OutputType.PAGE_LINKS
            }
            CHANNELS -> {
                OutputType.CHANNELS
            }
            else -> {
                OutputType.MIXED
            }
        }

    }

    /**
     * Maps the argument passed in, not this request's own outputType field.
     */
    fun getOutputTypeForTv(outputType: String?) = toOutputType(outputType)

    /**
     * With the constant on the left these checks give false for a null area or template instead of
     * throwing.
     */
    fun isLiveTvContent() = AREA_LIVE_TV == area


    fun isMixedWithTvGuideTemplate() = TEMPLATE_MIXED_TV_GUIDE == template

    fun isTeasersTemplate() = TEMPLATE_TEASERS == template

    /**
     * Gson reads the lowercase names given here; a value that matches none of them becomes null.
     */
    enum class CardSize : Serializable {
        @SerializedName("mini")
        Mini,

        @SerializedName("small")
        Small,

        @SerializedName("medium")
        Medium,

        @SerializedName("large")
        Large
    }

    /**
     * True only when the URL has onlyupcoming equal to exactly "1": "...?onlyupcoming=1" gives
     * true, while "=true" or a null URL gives false.
     */
    fun isUpcoming(): Boolean {
        return requestUrl?.let { Uri.parse(it) }?.getQueryParameter("onlyupcoming") == "1"
    }

    /**
     * The private keys are read only by toOutputType; the public three back the template and area
     * checks.
     */
    companion object {
        const val TEMPLATE_MIXED_TV_GUIDE = "mixedtvguide"
        const val TEMPLATE_TEASERS = "teasers"
        const val AREA_LIVE_TV = "livetv"
        private const val BUTTON = "button"
        private const val MOVIES = "movies"
        private const val SERIES = "series"
        private const val NPVR_PROGRAMS = "npvrprograms"
        private const val MIXED = "mixed"
        private const val EPG_PROGRAMS = "epgprograms"
        private const val EPG_PROGRAM_SERIES = "epgprogramseries"
        private const val PAGE_LINKS = "pagelinks"
        private const val CHANNELS = "channels"
        private const val MIXED_RECOMMENDATION = "mixed-recommendation"
    }
}
