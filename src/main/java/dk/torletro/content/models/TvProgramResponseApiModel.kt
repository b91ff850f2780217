/*
 * Carries TV programs with a nullable total that defaults to zero.
 */
package dk.torletro.content.models

import com.google.gson.annotations.SerializedName

import dk.torletro.content.models.program.network.TvProgramApiModel

data class TvProgramResponseApiModel(
    val totalprograms: Int? = 0,
    @SerializedName("polling_interval")
    val pollingInterval: Long? = null,
    val programs: List<TvProgramApiModel> = emptyList()
)
