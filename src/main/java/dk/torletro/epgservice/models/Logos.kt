/*
 * Holds optional logo strings in several sizes, mapped by Gson from JSON keys such as
 * "small_seapp" and "super", and Java-serializable.
 */
package dk.torletro.epgservice.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so an absent JSON key leaves it null.
 */
data class Logos(
    @SerializedName("small")
    var small: String? = null,
    @SerializedName("large")
    var large: String? = null,
    @SerializedName("small_seapp")
    var smallSeApp: String? = null,
    @SerializedName("large_seapp")
    var largeSeApp: String? = null,
    @SerializedName("extralarge")
    var extraLarge: String? = null,
    @SerializedName("super")
    var superLarge: String? = null,
    @SerializedName("mega")
    var megaLarge: String? = null
) : Serializable
