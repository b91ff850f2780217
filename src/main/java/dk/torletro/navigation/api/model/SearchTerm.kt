/*
 * Gson model of one search term: its text, a timestamp kept as a raw string, and two nullable
 * counts.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

data class SearchTerm(
    @SerializedName("searchTerm") val searchTerm: String = "",
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("actualCount") val actualCount: Int? = 0,
    @SerializedName("count") val count: Int? = 0
)
