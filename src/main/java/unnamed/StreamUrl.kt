/*
 * Holds an asset's playback data: stream URL, DRM settings, session values and optional extras.
 * Only assetId, url, drmToken and scrubbingRule lack defaults; the rest default to empty, null or
 * zero.
 */
package unnamed

import dk.soltanex.streamurl.model.ScrubbingRule

data class StreamUrl(
    val assetId: String,
    val url: String,
    val drmToken: String,
    val drmServerUrl: String = "",
    val drmServerType: String = "",
    val drmVuid: String = "",
    val sessionId: String = "",
    val statusInterval: Int? = null,
    val trailerUrl: String? = "",
    val canStartOver: Boolean? = null,
    val scrubbingRule: ScrubbingRule,
    val highestBookmark: Int = 0,
    val stationId: String? = null,
    val subBrandId: String? = null,
    val secondaryUrls: List<String>? = null,
)
