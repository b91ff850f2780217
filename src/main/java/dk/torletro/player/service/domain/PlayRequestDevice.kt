package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

// Device part of the request data for a play request.
// It contains information about the device and application.
data class PlayRequestDevice(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("application")
    val application: String,
    @SerializedName("senderApplication")
    val senderApplication: String?
)
