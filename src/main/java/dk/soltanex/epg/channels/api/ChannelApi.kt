/*
 * Coroutine-based Retrofit endpoint returning channels with full HTTP response metadata.
 */
package dk.soltanex.epg.channels.api

import retrofit2.Response
import retrofit2.http.GET

interface ChannelApi {
    
    @GET("epg/v2/channels")
    suspend fun getChannelsResponse(): Response<List<ChannelApiModel>>
}
