/*
 * Retrofit service that fetches the product summary list for a dealer code as a raw response.
 */
package dk.torletro.channelshop.data.datasource

import dk.torletro.channelshop.data.model.Lid

import retrofit2.Response
import retrofit2.http.Query
import retrofit2.http.GET

interface ChannelShopService {

    @GET("/secure/product/productsummary/?version=3")
    suspend fun getLids(@Query("dealerCode") dealerCode: String): Response<List<Lid>>

}
