/*
 * Maps seven logo sizes from JSON keys such as "small_seapp" or "super" to nullable paths that
 * default to null; Serializable.
 */
package dk.soltanex.epg.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Logos(
    @SerializedName("small")
    var small: String?= null,
    @SerializedName("large")
    var large: String?= null,
    @SerializedName("small_seapp")
    var smallSeApp: String?= null,
    @SerializedName("large_seapp")
    var largeSeApp: String?= null,
    @SerializedName("extralarge")
    var extraLarge: String?= null,
    @SerializedName("super")
    var superLarge: String?= null,
    @SerializedName("mega")
    var megaLarge: String?= null,
) : Serializable
