/*
 * Gson model for one entry of the product summary list, pairing a product with subscription,
 * account and customer details and an optional address.
 */
package dk.torletro.channelshop.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Lid(
    @SerializedName("productCode") val productCode: String?,
    @SerializedName("productName") val productName: String?,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("subscriptionId") val subscriptionId: String?,
    @SerializedName("lid") val lid: String?,
    @SerializedName("accountNo") val accountNo: String?,
    @SerializedName("columbusCustomerNumber") val columbusCustomerNumber: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("userAddress") val userAddress: UserAddress?,
    @SerializedName("customerPortfolioType") val customerPortfolioType: Int?,
    @SerializedName("isPreMix") val isPreMix: Boolean?,
    @SerializedName("canDowngradeSubscription") val canDowngradeSubscription: Boolean?
)
