/*
 * Pairs an asset id with its media kind as a value type.
 */
package unnamed

data class BingeAsset(val assetId: String, val assetType: MediaKind)
