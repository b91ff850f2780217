/*
 * Gson data model for an allowed channel: its numeric id, whether it can be streamed, and a URL
 * id.
 */
package datamanager.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AllowedChannel(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("streamable")
        val isStreamable: Boolean = false,
        @SerializedName("url_id")
        val urlId: String? = null

) : Serializable
