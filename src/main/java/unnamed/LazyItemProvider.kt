package unnamed

import androidx.compose.ui.layout.u

/**
 * Builds a [MeasuredItem] for a given index from the keys and content types of [ListItemSource]
 * and the measurables returned by [MeasureScopeSubcomposer].
 *
 * @param containerConstraints The constraints of the container.
 * @param isVertical Whether the main axis is vertical; that axis is left unbounded.
 * @param state The [ListItemSource] that provides keys and content types.
 * @param itemContentFactory Measures the content of an item.
 */
abstract class LazyItemProvider(
    containerConstraints: Long,
    isVertical: Boolean,
    val state: ListItemSource,
    val itemContentFactory: MeasureScopeSubcomposer,
) {
    /**
     * The constraints to use for subcomposition.
     */
    val constraints: Long =
        ConstraintsFactory.create(
            if (isVertical) ConstraintValues.maxWidth(containerConstraints) else Int.MAX_VALUE,
            if (!isVertical) ConstraintValues.maxHeight(containerConstraints) else Int.MAX_VALUE,
            5,
        )

    /**
     * Receives the key, content type and measurables already resolved by measureItem, plus the
     * same constraints used to measure them.
     */
    abstract fun buildItem(
        index: Int,
        key: Any?,
        contentType: Any?,
        measurables: List<u>,
        constraints: Long,
    ): MeasuredItem

    /**
     * The main axis gets Int.MAX_VALUE so items can take their full size along it; the cross axis
     * is capped at the container's max width or height.
     */
    companion object {
        /**
         * Measures the item at [index] and builds a [MeasuredItem] for it.
         */
        @JvmStatic
        fun measureItem(
            provider: LazyItemProvider,
            index: Int,
        ): MeasuredItem {
            // The shared constraints are passed both to measuring and to buildItem so the item
            // sees what it was measured with.
            val constraints = provider.constraints
            val itemProvider: androidx.compose.foundation.lazy.layout.g = provider.state
            return provider.buildItem(
                index = index,
                key = itemProvider.c(index),
                contentType = itemProvider.d(index),
                measurables = provider.itemContentFactory.measure(index, constraints),
                constraints = constraints
            )
        }
    }
}
