/*
 * Pairs a series id and title with a single program and a program list, all read from JSON through
 * Gson.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class SeriesProgram(
    @SerializedName("series_id")
    val seriesId: Long,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("program")
    val program: Program = Program(),
    @SerializedName("programs")
    val programs: List<Program> = emptyList()
)
