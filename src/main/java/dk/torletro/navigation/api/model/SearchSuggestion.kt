/*
 * Gson model of one search suggestion: its phrase and attribute JSON fields.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

data class SearchSuggestion(
    @SerializedName("phrase") val phrase: String = "",
    @SerializedName("attribute") val attribute: String
)
