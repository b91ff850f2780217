/*
 * Implements Season as a data class filled by Gson, where @SerializedName maps the JSON keys onto
 * the interface properties, so episode IDs come from "movies_in_package".
 */
package dk.torletro.content.models.season.network

import com.google.gson.annotations.SerializedName

import dk.torletro.content.models.season.Season

data class SeasonApiImpl(
        override val id: String,
        override val name: String,
        @SerializedName("fullname") override val fullName: String,
        @SerializedName("season_no") override val seasonNumber: Int,
        @SerializedName("summary_medium") override val summary: String,
        @SerializedName("movies_in_package") override val contentIds: List<String>
) : Season
