/*
 * Builds the rows of a lazy channel list when invoked with a LazyListScope: an optional header
 * row, then one row per channel drawn by ChannelListItemContent. While building, it may launch a
 * scroll to the selected channel, and the shared atomic flag stops later invocations from
 * launching it again.
 */
package dk.soltanex

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ChannelListHeaderContent
import unnamed.ChannelListItemContent

/**
 * Content of the channel list's LazyColumn.
 */
class ChannelListContent(
  private val selectedChannelIndex: Int,
  private val shouldScroll: Boolean,
  private val isScrolledToSelectedItem: AtomicReference<Boolean?>,
  private val coroutineScope: CoroutineScope,
  private val hasItems: Boolean,
  private val channels: List<*>,
  private val itemContent: () -> Unit,
  private val modifier: Modifier,
  private val listState: LazyListState,
  private val bannerContent: () -> Unit,
  private val context: Context,
  private val channelBlockedText: String,
  private val onClick: (Any?) -> Unit
) : Function1<LazyListScope, Unit> {
  override fun invoke(listScope: LazyListScope) {
    // The header is added only for an index of 0 or above, so -1 skips it.
    if (selectedChannelIndex > -1) {
      listScope.item(
        null,
        null,
        ChannelListHeaderContent(itemContent, modifier)
      )
    }

    // Index 0 is excluded, so no scroll is launched for the first item.
    if (shouldScroll && selectedChannelIndex > 0) {
      // Null and false both allow a launch. The flag becomes true only after scrollToItem returns,
      // so an invocation before then can launch a second scroll.
      if (isScrolledToSelectedItem.get() != true) {
        coroutineScope.launch {
          listState.scrollToItem(selectedChannelIndex)
          isScrolledToSelectedItem.set(true)
        }
      }
    }

    // When hasItems is false, no channel rows are emitted even if channels is not empty.
    val itemCount: Int = if (hasItems) channels.size else 0

    val channelItemContent = ChannelListItemContent(
      channels,
      selectedChannelIndex,
      bannerContent,
      context,
      channelBlockedText,
      onClick
    )

    listScope.items(
      itemCount,
      itemContent = channelItemContent
    )
  }
}
