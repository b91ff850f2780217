/*
 * Maps a device-type feature config, given as JSON, to per-device web channel shop flags, with one
 * set for each of four device kinds.
 */
package dk.torletro.channelshop.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class WebChannelShopFlowData(
    @SerializedName("android_tv") val webChannelShopForAndroidTv: WebChannelShopFlowType,
    @SerializedName("android_streamer") val webChannelShopForStreamer: WebChannelShopFlowType,
    @SerializedName("android_audio_box") val webChannelShopForAudioBox: WebChannelShopFlowType,
    @SerializedName("android_fire_tv") val webChannelShopForFireTv: WebChannelShopFlowType
) {
    companion object {
        /**
         * Gson fills the fields by their serialized keys, so a JSON key that is renamed no longer
         * maps to its field.
         */
        fun fromJson(gson: Gson, json: String): WebChannelShopFlowData {
            return gson.fromJson(json, WebChannelShopFlowData::class.java)
        }
    }
}
