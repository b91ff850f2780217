/*
 * Trailer details: a nullable title and backdrop, and a required stream URL.
 */
package unnamed

data class TrailerInfo(
    val title: String?,
    val backdrop: String?,
    val streamUrl: StreamUrl
)
