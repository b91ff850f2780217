/*
 * Decides for each platform whether the channel shop opens as the web shop, using switches for
 * each device kind read from a JSON feature flag. It also hands on the dealer type given at
 * construction.
 */
package unnamed

import com.google.gson.Gson
import dk.ralteza.settings.features.SmartTvFeatureConfig
import dk.torletro.channelshop.data.model.WebChannelShopFlowData

/**
 * The channel shop's settings: whether the web shop is shown (else its QR code page), by the
 * WebChannelShopFlow flag for the TV kinds of device (a phone always gets the web shop), and the
 * dealer the shop is opened for.
 */
class ShopSettings(
    private val features: FeatureConfigReader,
    private val gson: Gson,
    private val platform: SettingsState.Platform,
    private val dealerType: DealerType = DealerType.Default,
) {
    /**
     * Parses the WebChannelShopFlow flag on every call, even for Android, where the answer is
     * fixed at true. A TV kind picks its own entry, then changeSubscription chooses between that
     * entry's change-subscription and point-shop switch; for example, FireTv with true returns
     * webChannelShopForFireTv.webChangeSubscription.
     */
    fun isEnabled(changeSubscription: Boolean): Boolean {
        val flow = WebChannelShopFlowData.fromJson(gson, features.read(SmartTvFeatureConfig.WebChannelShopFlow))
        val type = when (platform) {
            SettingsState.Android -> return true
            SettingsState.Tv.AndroidTv -> flow.webChannelShopForAndroidTv
            SettingsState.Tv.Streamer -> flow.webChannelShopForStreamer
            SettingsState.Tv.Audio -> flow.webChannelShopForAudioBox
            SettingsState.Tv.FireTv -> flow.webChannelShopForFireTv
        }
        return if (changeSubscription) type.webChangeSubscription else type.webPointShop
    }

    /**
     * DealerType.Default unless the constructor was given another type.
     */
    fun getDealerType(): DealerType = dealerType
}
