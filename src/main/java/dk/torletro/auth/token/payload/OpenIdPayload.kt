/*
 * Holds persona_id and household_id, mapped by Gson annotations, with EMPTY as a zeroed default.
 */
package dk.torletro.auth.token.payload

import com.google.gson.annotations.SerializedName

data class OpenIdPayload(
    @SerializedName("persona_id")
    val personaId: Long,
    @SerializedName("household_id")
    val householdId: String,
) {
    companion object {
        val EMPTY = OpenIdPayload(personaId = 0, householdId = "")
    }
}
