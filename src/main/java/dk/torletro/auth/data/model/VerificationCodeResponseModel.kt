/*
 * Gson maps a device-authorization response onto this class: the codes, the URIs to show the user,
 * and the polling interval and lifetime as integers.
 */
package dk.torletro.auth.data.model

import com.google.gson.annotations.SerializedName

data class VerificationCodeResponseModel(
    @SerializedName("user_code")
    val userCode: String,
    @SerializedName("device_code")
    val deviceCode: String,
    @SerializedName("verification_uri")
    val verificationUri: String,
    @SerializedName("verification_uri_complete")
    val verificationUriComplete: String,
    @SerializedName("interval")
    val interval: Int,
    @SerializedName("expires_in")
    val expiresIn: Int,
)
