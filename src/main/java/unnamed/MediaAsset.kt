/*
 * Minimal interface for any playable asset: just a string asset id.
 */
package unnamed

/**
 * A playable asset as the player screens pass it around: only its id is common to every kind.
 */
interface MediaAsset {
    val assetId: String
}
