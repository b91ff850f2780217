/*
 * Holds one device kind's switches for the point shop and the subscription-change web flows.
 */
package dk.torletro.channelshop.data.model

import com.google.gson.annotations.SerializedName

data class WebChannelShopFlowType(
    @SerializedName("point_shop") val webPointShop: Boolean,
    @SerializedName("change_subscription") val webChangeSubscription: Boolean
)
