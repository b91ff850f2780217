package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

/**
 * Wrapper around a list of [SeriesProgram] entries.
 */
data class ProgramSeries(
    @SerializedName("series") val series: List<SeriesProgram> = emptyList()
)
