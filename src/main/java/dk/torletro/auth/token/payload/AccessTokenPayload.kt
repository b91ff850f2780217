/*
 * Maps a JwtToken's JSON payload to persona, household, tv_sik and expiry fields through Gson. A
 * failed parse is logged and returns EMPTY instead of throwing.
 */
package dk.torletro.auth.token.payload

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dk.torletro.auth.token.JwtToken
import timber.log.Timber
import java.util.Date

data class AccessTokenPayload(
    @SerializedName("persona_id")
    val personaId: Long,
    @SerializedName("household_id")
    val householdId: String,
    @SerializedName("tv_sik")
    val tvSik: String?,
    @SerializedName("exp")
    val expiration: Long,
) {

    /**
     * exp is treated as seconds and multiplied by 1000 to get the milliseconds Date expects, so
     * 1700000000 becomes 1700000000000.
     */
    fun loggingExpirationString(): String = "${Date(expiration * 1000)} ($expiration)"

    companion object {
        private const val TAG = "AccessTokenPayload"

        val EMPTY = AccessTokenPayload(
            personaId = 0,
            householdId = "",
            tvSik = "",
            expiration = 0
        )

        /**
         * runCatching catches any exception from gson.fromJson, so a malformed payload falls back
         * to EMPTY.
         */
        fun fromJwtToken(jwtToken: JwtToken, gson: Gson): AccessTokenPayload = runCatching {
            gson.fromJson(
                jwtToken.payload,
                AccessTokenPayload::class.java
            )
        }.getOrElse {
            // Timber.tag applies only to the next log call, so it must come right before Timber.d.
            Timber.tag(TAG)
            Timber.d("Unable to parse AccessTokenPayload! ${it.message}")
            EMPTY
        }
    }
}
