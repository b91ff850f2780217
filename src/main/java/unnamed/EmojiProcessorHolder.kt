/*
 * Shared EmojiFontState whose loadState is created only when androidx.emoji2.text.c.c() returns
 * true, and is null otherwise.
 */
package unnamed

internal object EmojiProcessorHolder {
    val loader = EmojiFontState().apply {
        loadState = if (androidx.emoji2.text.c.c()) createLoadState() else null
    }
}
