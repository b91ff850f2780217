/*
 * Builds the Cast MediaInfo for a ChromeCastPlayerPlaybackInfo and defines PlaybackParams, a value
 * type that implements UseCaseParams. createMediaInfo fills MediaMetadata from the common and cast
 * parts and picks a live or buffered stream type. It reads the optional user info and the app's
 * package name through Koin, serialises a ChromecastData with Gson and attaches it as custom data.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import dk.torletro.concurrency.usecase.StreamsTokenFetcher
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class PlaybackRepository(val useCase: StreamsTokenFetcher) : KoinComponent {

    /**
     * The cast item for the receiver: the stream URL, live or buffered, its title, subtitle and
     * image, and the receiver's custom data ([ChromecastData]: asset, play type, channel, cover,
     * the user's ids).
     */
    fun createMediaInfo(playbackInfo: ChromeCastPlayerPlaybackInfo, contentType: String): MediaInfo {
        val cast = playbackInfo.chromeCastPlaybackInfo
        val common = playbackInfo.commonPlaybackInfo
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, common.assetName)
        metadata.putString(MediaMetadata.KEY_SUBTITLE, cast.mediaSubtitle)
        if (cast.coverUrl.isNotEmpty()) metadata.addImage(WebImage(Uri.parse(cast.coverUrl)))
        // Only plain live is a live stream; start-over and on-demand are buffered.
        val streamType = if (cast.playType == ChromecastPlayType.LIVE) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
        // If no UserInfoRepository is registered, or getUserInfo returns null, user is null and
        // the three user fields are sent as null.
        val user = getKoin().getOrNull<UserInfoRepository>()?.getUserInfo()
        // Live and start-over items are the channel's, as ChromecastLoadTask keys them.
        val assetId = if (common.assetType == MediaType.LIVE_TV || common.assetType == MediaType.START_OVER) common.channelId.toString() else common.assetId
        // The arguments are positional, so each one must stay in the place ChromecastData's
        // constructor declares. Swapping two arguments of the same type would compile and silently
        // move data between fields.
        val data = ChromecastData(
            cast.configInfo.apiKey, assetId, cast.configInfo.drmClientId, cast.configInfo.stsAccessToken,
            getKoin().get<Context>().packageName, cast.configInfo.appVersion, null, cast.playType.name, cast.serviceName.value,
            common.assetName, cast.mediaSubtitle, common.seriesId, common.channelId, null, common.episodeName,
            common.episodeNumber, cast.seasonId, common.seriesId, common.seriesName, common.seasonNumber,
            cast.coverUrl, cast.channelLogoUrl.ifEmpty { cast.coverUrl }, cast.urlId, cast.configInfo.viewerId,
            ((common.startDate ?: 0L) / 1000).toString(), ((common.endDate ?: 0L) / 1000).toString(),
            cast.configInfo.scrubbingRule, common.isFallback, cast.licenseToken, true, null, null,
            user?.tvSik, user?.individualId, user?.legacy,
        )
        // channelUrl becomes the content id. The Gson output is parsed again into a JSONObject
        // because setCustomData takes a JSONObject.
        return MediaInfo.Builder(cast.channelUrl)
            .setStreamType(streamType)
            .setContentType(contentType)
            .setMetadata(metadata)
            .setStreamDuration(cast.duration)
            .setCustomData(JSONObject(Gson().toJson(data)))
            .build()
    }

    /**
     * Value type for use-case calls. equals, hashCode and toString all cover the same six fields,
     * so equal params hash alike.
     */
    class PlaybackParams(
        val assetId: String,
        val streamType: String,
        val channelId: Int,
        val deviceId: String,
        val platform: String,
        val application: String
    ): UseCaseParams {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlaybackParams) return false
            if (assetId != other.assetId) return false
            if (channelId != other.channelId) return false
            if (streamType != other.streamType) return false
            if (deviceId != other.deviceId) return false
            if (platform != other.platform) return false
            if (application != other.application) return false
            return true
        }

        /**
         * Combines the fields with 31 in the order assetId, channelId, streamType, deviceId,
         * platform, application. Int overflow wraps.
         */
        override fun hashCode(): Int {
            var result = assetId.hashCode()
            result = result * 31 + channelId.hashCode()
            result = result * 31 + streamType.hashCode()
            result = result * 31 + deviceId.hashCode()
            result = result * 31 + platform.hashCode()
            result = result * 31 + application.hashCode()
            return result
        }

        /**
         * The prefix is "Params", not the class name, and channelId is printed before streamType.
         */
        override fun toString(): String {
            return "Params(" +
                    "assetId=$assetId, " +
                    "channelId=$channelId, " +
                    "streamType=$streamType, " +
                    "deviceId=$deviceId, " +
                    "platform=$platform, " +
                    "application=$application)"
        }
    }

}
