/*
 * Gson maps the snake_case fields of an OAuth token response onto this class; refreshToken may be
 * absent.
 */
package dk.torletro.auth.data.model

import com.google.gson.annotations.SerializedName

data class TokenResponseModel(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
)
