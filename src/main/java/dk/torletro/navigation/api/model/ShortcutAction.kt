/*
 * Actions a shortcut can trigger, each bound by @SerializedName to the JSON string that Gson reads
 * and writes.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class ShortcutAction : Serializable {
    @SerializedName("TvGuide")
    ACTION_TV_GUIDE,

    @SerializedName("mixchannels")
    ACTION_CHANNEL_SHOP,

    @SerializedName("channelPage")
    ACTION_CHANNEL_PAGE,

    @SerializedName("tips")
    ACTION_TIPS
}
