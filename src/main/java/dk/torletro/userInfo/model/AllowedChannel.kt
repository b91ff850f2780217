/*
 * Channel entry from the user info JSON, Serializable together with its nested logos.
 */
package dk.torletro.userInfo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AllowedChannel(
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    internal var streamable: Boolean = false,
    val logos: Logos = Logos(),
) : Serializable {

    /**
     * Read-only view of streamable, whose setter stays internal to the module.
     */
    val isStreamable: Boolean
        get() = streamable

    data class Logos(
        @SerializedName("large_seapp")
        val largeSeApp: String? = "",
        @SerializedName("mega")
        val mega: String? = "",
    ) : Serializable
}
