/*
 * Gson model for a cover decoration whose url comes from the JSON key "croppedurl".
 */
package dk.torletro.content.models.coverdecoration.network

import com.google.gson.annotations.SerializedName

import dk.torletro.content.models.coverdecoration.CoverDecoration

data class CoverDecorationApiImpl(
    @SerializedName("croppedurl")
    override val url: String
) : CoverDecoration
