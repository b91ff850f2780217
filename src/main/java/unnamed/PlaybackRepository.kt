package unnamed

import dk.torletro.concurrency.usecase.StreamsTokenFetcher

class PlaybackRepository(val useCase: StreamsTokenFetcher) {

    /**
     * Equality and hash use all six fields, so instances with equal fields act as the same map
     * key.
     */
    class PlaybackParams(
        val assetId: String,
        val streamType: String,
        val channelId: Int,
        val deviceId: String,
        val platform: String,
        val application: String
    ): Marker6 {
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

        override fun hashCode(): Int {
            var result = assetId.hashCode()
            // This is the usual 31-multiplier combination. Changing the field set here requires
            // the same change in equals.
            result = result * 31 + channelId.hashCode()
            result = result * 31 + streamType.hashCode()
            result = result * 31 + deviceId.hashCode()
            result = result * 31 + platform.hashCode()
            result = result * 31 + application.hashCode()
            return result
        }

        /**
         * The output is labelled "Params(", not the class name.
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
