/*
 * Gson maps a JSON object with keys "q5" and "q10" onto the high and low strings of a
 * BaseIndexFrameFile.
 */
package dk.torletro.content.models.baseindexframefile.network

import com.google.gson.annotations.SerializedName

import dk.torletro.content.models.baseindexframefile.BaseIndexFrameFile

data class BaseIndexFrameFileApiImpl(
    @SerializedName("q5")
    override val high: String,
    @SerializedName("q10")
    override val low: String
) : BaseIndexFrameFile
