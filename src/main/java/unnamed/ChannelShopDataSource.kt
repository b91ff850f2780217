/*
 * Declares fetching a dealer's lids, with a failure carried in the Result instead of thrown.
 */
package unnamed

import dk.torletro.channelshop.data.model.Lid

/** The shop's subscriptions (lids) of the signed-in customer, for a dealer. */
interface ChannelShopDataSource {
    suspend fun getLids(dealerCode: String): Result<List<Lid>>
}
