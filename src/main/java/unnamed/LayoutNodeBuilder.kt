package unnamed

import androidx.compose.ui.platform.AndroidComposeView

/**
 * Builds a node per item of a layout pass and keeps data of animating items by key
 * for the next pass.
 */
class LayoutNodeBuilder {
    // data kept from the previous pass, by key
    val cache = LongKeyMap<CacheEntry>(null)

    class CacheEntry(
        val lookAheadPosition: Long,
        val lookAheadOffset: Long,
        val isAnimating: Boolean
    )

    /**
     * For each item in the [layout] creates a corresponding node,
     * and takes a note into [cache].
     */
    fun createLayoutNodes(
        layout: FileCache,
        layoutCoordinates: AndroidComposeView
    ): SelectionController {
        // layout.factory must be an ArrayList, or the cast throws. Element types are not checked
        // here.
        val layoutInfos = layout.factory as ArrayList<LayoutItemInfo>
        val size = layoutInfos.size
        // Presized to the number of items in this pass.
        val layoutNodes = LongKeyMap<LayoutNodeData>(size)
        repeat(layoutInfos.size) { index ->
            val info = layoutInfos[index]
            val key = info.key

            val cached = cache.get(key)
            val lookaheadPosition: Long
            val lookaheadOffset: Long
            val isAnimating: Boolean
            // A key with no cache entry takes its lookahead values from this pass. A cached key
            // reuses the previous lookahead position and passes the stored offset through
            // layoutCoordinates.S.
            if (cached == null) {
                lookaheadPosition = info.position
                lookaheadOffset = info.measuredSize
                isAnimating = false
            } else {
                lookaheadPosition = cached.lookAheadPosition
                lookaheadOffset = layoutCoordinates.S(cached.lookAheadOffset)
                isAnimating = cached.isAnimating
            }
            layoutNodes.put(
                key,
                LayoutNodeData(
                    info.key,
                    info.position,
                    info.measuredSize,
                    info.isAnimating,
                    info.fraction,
                    lookaheadPosition,
                    lookaheadOffset,
                    isAnimating,
                    info.pinningState,
                    info.pinned,
                    info.contained,
                    info.measured
                )
            )
            // update the cache
            if (info.isAnimating) {
                cache.put(key, CacheEntry(info.position, info.offset, info.isAnimating))
            } else {
                cache.remove(key)
            }
        }
        return SelectionController(layoutNodes, layout)
    }
}
