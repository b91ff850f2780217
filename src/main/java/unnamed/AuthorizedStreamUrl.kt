package unnamed

import dk.soltanex.streamurl.model.ScrubbingRule

/**
 * A stream URL from the Play API together with the playback authorization made for it (DRM
 * licence data and the reporting session).
 */
data class AuthorizedStreamUrl(
    val assetId: String,
    val url: String,
    val token: String,
    val drmUrl: String,
    val drmServerType: String,
    val vuid: String,
    val sessionId: String,
    val intervalInSeconds: Int?,
    val secondaryUrls: List<String>?,
    val trailerUrl: String,
    val startOver: Boolean,
    val scrubbingRule: ScrubbingRule,
    val stationId: String?,
    val trackingId: String?,
)
