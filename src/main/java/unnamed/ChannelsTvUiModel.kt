/*
 * Immutable UI state that holds the list of channels as KeyedItem entries.
 */
package unnamed

data class ChannelsTvUiModel(val channels: List<KeyedItem>)
