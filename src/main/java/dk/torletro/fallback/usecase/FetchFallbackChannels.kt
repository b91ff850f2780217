/*
 * Combines the fallback channel list with the DRM device registration into one stream that emits
 * Loading, then either a single Success or an error.
 */
package dk.torletro.fallback.usecase

import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.common.drm.DrmClientRepository

import unnamed.BuildInput
import unnamed.ChannelsBuildRequest
import unnamed.ChannelsFetchResult
import unnamed.ChannelsFetcher
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class FetchFallbackChannels(val channelsFetcher: ChannelsFetcher,val drmClientRepository: DrmClientRepository){

    fun build(buildRequest: ChannelsBuildRequest): Observable<ChannelsFetchResult> {
        // fails fast on an unexpected request type
        buildRequest as BuildInput
        // Nothing runs until the stream is subscribed; getOrThrow turns a failed fetch result into
        // an error of this Single.
        val fallbackChannels = rxSingle {
            channelsFetcher.fetchChannels()
        }.map { it.getOrThrow() }.map { it.channels }
        // zip waits for both sources, and if either fails, the error ends the stream without a
        // Success.
        val fetchResult: Single<ChannelsFetchResult> = Single.zip(fallbackChannels, drmClientRepository.addDevice()) { channels, deviceStatus: DeviceStatus ->
            ChannelsFetchResult.Success(channels, deviceStatus)
        }
        return fetchResult.toObservable().startWith(ChannelsFetchResult.Loading)
    }

}
