/*
 * Fetches the channel list, a channel token and service status from one of two remote services.
 * The Play API service is used when the PlayApi feature flag is on, and the fallback service
 * otherwise. Each call runs inside runCatching, unwraps the Retrofit response into a typed body
 * and hands it to the matching ChannelMapper function, so HTTP, null-body and mapping failures
 * come back as a failed Result instead of being thrown.
 */
package dk.torletro.fallback.data.datasource

import dk.soltanex.features.domain.CommonFeatureConfig
import dk.torletro.fallback.data.datasource.model.ChannelsApiModel
import dk.torletro.fallback.data.datasource.model.ChannelsTokenApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiChannelsApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiStatusApiModel
import dk.torletro.fallback.data.datasource.model.StatusApiModel
import dk.torletro.fallback.data.network.FallbackService
import dk.torletro.fallback.data.network.PlayApiFallbackService
import retrofit2.Response
import unnamed.ChannelMapper
import unnamed.FallbackDataSource
import unnamed.FeatureConfigReader
import unnamed.PlatformInfo
import unnamed.SettingsState

internal class FallbackDataSourceImpl(
    private val fallbackService: FallbackService,
    private val playApiService: PlayApiFallbackService,
    private val featureToggles: FeatureConfigReader,
    private val channelMapper: ChannelMapper,
    private val platformProvider: PlatformInfo,
) : FallbackDataSource {

    override suspend fun getChannelsList() = runCatching {
        // The flag is read on every call, so toggling it changes the source without rebuilding
        // this object.
        if (featureToggles.isEnabled(CommonFeatureConfig.PlayApi)) {
            // Client identifier the Play API expects for the current device platform
            val client = when (platformProvider.settingsState()) {
                // The when has no else branch, so it compiles only while these cases cover every
                // SettingsState, and a new state needs its own client string here.
                SettingsState.Android -> "android"

                SettingsState.Tv.AndroidTv -> "android-tv"
                SettingsState.Tv.FireTv -> "fire-tv"
                SettingsState.Tv.Streamer -> "torletro-streamer"
                SettingsState.Tv.Audio -> "torletro-audio"
            }
            playApiService.getChannels(client).unwrapResponse<PlayApiChannelsApiModel>()
                .let(channelMapper::mapPlayApiChannels)
        } else {
            fallbackService.getChannels().unwrapResponse<ChannelsApiModel>().let(channelMapper::mapChannels)
        }
    }

    override suspend fun getChannelToken(id: Int) =
        runCatching {
            // Tokens always come from the Play API service, whatever the flag says.
            playApiService.getChannelToken(id).unwrapResponse<ChannelsTokenApiModel>()
                .let(channelMapper::mapChannelToken)
        }

    override suspend fun getStatus() = runCatching {
        if (featureToggles.isEnabled(CommonFeatureConfig.PlayApi)) {
            playApiService.getStatus().unwrapResponse<PlayApiStatusApiModel>()
                .let(channelMapper::mapPlayApiStatus)
        } else {
            fallbackService.getStatus().unwrapResponse<StatusApiModel>().let(channelMapper::mapStatus)
        }
    }

    /**
     * Because T is erased, the cast is not checked here. A wrong type fails later at the mapper
     * call, and the caller's runCatching captures that failure.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Response<*>.unwrapResponse(): T = if (isSuccessful) {
        (body() ?: error("Response body is null!")) as T
    } else {
        // Uses a non-empty error body first, then the HTTP status message, then a fixed text.
        // error throws IllegalStateException.
        error(errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: message() ?: "Unknown Error!")
    }
}
