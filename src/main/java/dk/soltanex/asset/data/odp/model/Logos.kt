/*
 * Gson-mapped holder for one nullable logo URL, read from the large_seapp field.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class Logos(
    @SerializedName("large_seapp")
    val largeSeApp: String? = "",
)
