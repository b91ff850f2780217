/*
 * Gson target for a stream-URL response: each @SerializedName key fills one StreamUrl property,
 * and the nested "bif" object becomes a BaseIndexFrameFileApiImpl.
 */
package dk.torletro.content.models.streamurl.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.baseindexframefile.network.BaseIndexFrameFileApiImpl
import dk.torletro.content.models.streamurl.StreamUrl

/**
 * JSON "position" lands in bookmarkPosition; only url and maxScrubbingPosition are var, so only
 * they can be reassigned after parsing.
 */
data class StreamUrlApiImpl(
        @SerializedName(value = "url")
        override var url: String,
        @SerializedName(value = "secure_url")
        override val secureURL: String,
        @SerializedName(value = "presenceinfo")
        override val presenceInfo: String,
        @SerializedName(value = "token")
        override val token: String,
        @SerializedName(value = "position")
        override val bookmarkPosition: Int,
        @SerializedName(value = "bif")
        override val baseIndexFrameFile: BaseIndexFrameFileApiImpl?,
        @SerializedName(value = "maxscrubbingposition")
        override var maxScrubbingPosition: Int
) : StreamUrl
