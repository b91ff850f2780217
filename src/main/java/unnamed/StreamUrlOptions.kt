/*
 * Chooses the path type for an ODP client: Live(true) asks for start-over URLs and Live(false) for
 * live TV ones.
 */
package unnamed

/** What kind of stream URLs a [StreamUrlFactory] client fetches. */
sealed class StreamUrlOptions(val assetType: StreamAssetType) {
    class Live(val startOver: Boolean) :
        StreamUrlOptions(if (startOver) StreamAssetType.START_OVER else StreamAssetType.Live)
}
