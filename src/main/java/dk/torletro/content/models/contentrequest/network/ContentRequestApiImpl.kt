/*
 * Describes one content request as read from JSON through Gson annotations, with nested response
 * types that each wrap a list of one kind of content, a total count and an expiration time. A
 * request can hold further requests of the same type as its expand request and its filter
 * requests, so requests form a tree. Two getters turn raw JSON values into what the interface
 * exposes: a missing filter list becomes empty, and the size string becomes a number. The channel
 * response drops channels without a type each time its content is read.
 */
package dk.torletro.content.models.contentrequest.network

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.movie.network.MovieApiImpl
import dk.torletro.content.models.pagelink.network.LogoPagelinkApiImpl
import dk.torletro.content.models.pagelink.network.PagelinkApiImpl
import dk.torletro.content.models.program.network.LiveProgramApiImpl
import dk.torletro.content.models.program.network.TvProgramApiImpl
import dk.torletro.content.models.series.network.TvSeriesApiImpl
import dk.torletro.content.models.tvshow.network.TvShowApiImpl
import unnamed.Content
import unnamed.ErrorReporter

/**
 * position and outputType are var, so callers can change them after parsing; the other request
 * fields stay fixed.
 */
data class ContentRequestApiImpl(
    override var position: Int = 0,
    override val label: String = "",
    override val area: String = "",
    override val function: String,
    @SerializedName("size")
    val contentSize: String?,
    override val parameters: HashMap<String, String>?,
    override val template: String,
    override var outputType: String,
    override val expandRequest: dk.torletro.content.models.contentrequest.network.ContentRequestApiImpl? = null,
    @SerializedName("filterRequests")
    private val _filterRequests: List<dk.torletro.content.models.contentrequest.network.ContentRequestApiImpl>?,
    ) : ContentRequest {

    /**
     * The size getter compares contentSize against these strings exactly, so the match is
     * case-sensitive.
     */
    companion object {
        internal const val API_SIZE_SMALL = "small"
        internal const val API_SIZE_MEDIUM = "medium"
        internal const val API_SIZE_LARGE = "large"
    }

    data class MovieResponseApiImpl(
        @SerializedName("totalmovies")
        override val totalCount: Int?,
        @SerializedName("movies")
        override val content: List<MovieApiImpl> = emptyList()
    ) : ContentRequest.ContentResponse {
        /**
         * Declared in the body, so it is left out of the data class equals, hashCode, copy and
         * toString, and starts at 0 until a caller sets it.
         */
        override var expirationDate: Long = 0
    }

    data class TvShowResponseApiImpl(
        @SerializedName("totaltvshows")
        override val totalCount: Int? = 0,
        @SerializedName("tvshows")
        override val content: List<TvShowApiImpl> = emptyList()
    ) : ContentRequest.ContentResponse {
        override var expirationDate: Long = 0
    }

    data class TvProgramResponseApiImpl(
        @SerializedName("totalprograms")
        override val totalCount: Int? = 0,
        @SerializedName("programs")
        override val content: List<TvProgramApiImpl> = emptyList()
    ) : ContentRequest.ContentResponse {
        override var expirationDate: Long = 0
    }

    /**
     * Here expirationDate is a constructor parameter, so unlike the body-declared ones it takes
     * part in equals and copy, and it has no default.
     */
    internal data class PageLinkResponseApiImpl(
        @SerializedName("totalprograms")
        override val totalCount: Int? = 0,
        @SerializedName("pagelinks")
        override val content: List<PagelinkApiImpl> = emptyList(),
        override var expirationDate: Long,
    ) : ContentRequest.ContentResponse

    data class TvSeriesResponseApiImpl(
        @SerializedName("totalseries")
        override val totalCount: Int? = 0,
        @SerializedName("series")
        override val content: List<TvSeriesApiImpl> = emptyList()
    ) : ContentRequest.ContentResponse {
        override var expirationDate: Long = 0
    }

    /**
     * totalCount has no SerializedName, so the JSON key is the property name itself.
     */
    internal data class LiveProgramResponseApiImpl(
        override val totalCount: Int? = 0,
        @SerializedName("channels")
        override val content: List<LiveProgramApiImpl> = emptyList(),
        override var expirationDate: Long,
    ) : ContentRequest.ContentResponse

    internal data class NowProgramResponseApiImpl(
        override val totalCount: Int? = 0,
        @SerializedName("now")
        override val content: List<TvProgramApiImpl> = emptyList(),
        override var expirationDate: Long,
    ) : ContentRequest.ContentResponse

    internal data class ChannelResponseApiImpl(
        override val totalCount: Int? = 0,
        val channels: List<LogoPagelinkApiImpl> = emptyList(),
        override var expirationDate: Long,
    ) : ContentRequest.ContentResponse {
        /**
         * The list is rebuilt on every read, so each read reports the untyped channels again. For
         * example, three channels with one null type give two entries and one report per read.
         */
        override val content: List<LogoPagelinkApiImpl>
            get() {
                val validChannels = mutableListOf<LogoPagelinkApiImpl>()
                val invalidChannels = mutableListOf<LogoPagelinkApiImpl>()

                channels.forEach {
                    if (it.type != null) {
                        validChannels.add(it)
                    } else {
                        invalidChannels.add(it)
                    }
                }

                // Report channels without a type separately
                invalidChannels.forEach {
                    // One report per untyped channel, carrying that channel, after the whole list
                    // has been split.
                    ErrorReporter.report(ChannelTypeNullException(it))
                }

                return validChannels
            }
    }

    /**
     * Items of different kinds are turned into Content by MixedContentDeserializer, not by the
     * default field mapping.
     */
    internal data class MixedContentResponseApiImpl(
        @SerializedName("total")
        override val totalCount: Int? = 0,
        @JsonAdapter(MixedContentDeserializer::class)
        @SerializedName("items")
        override val content: List<Content> = emptyList(),
    ) : ContentRequest.ContentResponse {
        override var expirationDate: Long = 0
    }

    /**
     * Callers can iterate without a null check.
     */
    override val filterRequests: List<ContentRequest>
        get() = _filterRequests ?: emptyList()

    // 0 = small, 1 = medium (also for missing or unknown sizes), 2 = large
    override val size: Int?
        get() = when (contentSize) {
            // For example, "large" gives 2, while "LARGE", "medium" or a null size all give 1.
            API_SIZE_LARGE -> 2
            API_SIZE_SMALL -> 0
            else -> 1
        }
}
