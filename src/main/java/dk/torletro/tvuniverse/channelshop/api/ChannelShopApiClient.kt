/*
 * Declares the channel shop's asynchronous operations. None of them returns a value; each reports
 * its outcome through a Retrofit Callback typed with the expected model. Adding and removing a
 * channel both answer with a ChannelShopConfig, the same type the config fetch delivers, so
 * callers can handle all three results alike.
 */
package dk.torletro.tvuniverse.channelshop.api

import dk.torletro.tvuniverse.channelshop.api.models.ChannelShopConfig
import dk.torletro.channelshop.data.model.Lid
import dk.torletro.tvuniverse.channelshop.api.models.OrderConfirmed
import dk.torletro.tvuniverse.channelshop.api.models.ShopStatus
import dk.torletro.tvuniverse.channelshop.api.models.dialogcontent.DialogInfoContent

import retrofit2.Callback

interface ChannelShopApiClient {

    fun getChannelshopStatus(callback: Callback<ShopStatus>)

    fun getChannelShopConfig(callback: Callback<ChannelShopConfig>)

    fun addChannel(channelId: String, callback: Callback<ChannelShopConfig>)

    fun removeChannel(channelId: String, callback: Callback<ChannelShopConfig>)

    fun getLids(callback: Callback<List<Lid>>)

    fun getInfoObject(callback: Callback<DialogInfoContent>)

    fun placeOrder(callback: Callback<OrderConfirmed>)
}
