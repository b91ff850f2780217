package unnamed

import androidx.compose.runtime.Composable

/**
 * Factory for creating content slots.
 */
public interface ContentSlotFactory {

    /**
     * Creates a new content slot composable.
     *
     * @param isVisible Whether the slot is visible
     * @param contentRequest Request for content to display
     */
    @Composable
    public fun createSlot(
        isVisible: Boolean,
        contentRequest: ContentRequest2
    ): ComposedContent
}
