package dk.torletro.channelshop.data.datasource

import dk.torletro.channelshop.data.model.Lid

import retrofit2.Response as f85
import retrofit2.http.Query as jy4
import retrofit2.http.GET as lf2

interface ChannelShopService {

    /**
     * version=3 is fixed in the path; only dealerCode varies per call.
     */
    @lf2("/secure/product/productsummary/?version=3")
    suspend fun getLids(@jy4("dealerCode") dealerCode: String): f85<List<Lid>>

}
