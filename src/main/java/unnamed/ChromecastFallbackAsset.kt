/*
 * Pairs a channel with a token string as one immutable value.
 */
package unnamed

data class ChromecastFallbackAsset(
        val channel: ChannelInfo,
        val token: String
    )
