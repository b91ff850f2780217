/*
 * Gson model of a channel's name and logo data, with a derived logo URL.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class ChannelInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("logos")
    val _logos: Logos = Logos(),
    @SerializedName("logo_image_prefix_secure")
    val logoImagePrefix: String?
) {
    /**
     * Joins the prefix and the logo part; a null prefix shows up as the text "null".
     */
    val channelLogo: String
        get() = "$logoImagePrefix${_logos.largeSeApp}"
}
