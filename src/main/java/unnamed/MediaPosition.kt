/*
 * Pairs an asset id with whether it is an archive item or an episode.
 */
package unnamed

/** A point to play from in another asset of the same player: an archive programme or an episode. */
class MediaPosition(val assetId: String, val contentType: ContentType) {
    enum class ContentType { Archive, Episode }
}
