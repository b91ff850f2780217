/*
 * Gson model holding one medium image URL, nullable and defaulting to empty.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class ImagesSixteenByNine(
    @SerializedName( "medium")
    val medium: String? = "")
