/*
 * Renders the channel menu for a bottom sheet. The channels and the current channel id are read
 * from LiveData, observed as Compose state so that changes recompose. That LiveData comes from the
 * given asset metadata or, without it, from the player view model's metadata.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import com.google.accompanist.appcompattheme.AppCompatTheme

@Composable
fun ChannelSheet(
  playerViewModel: PlayerViewModel<out PlayerViewState>? = null,
  assetMetadata: AssetMetadata? = null,
  sheet: com.google.android.material.bottomsheet.b? = null,
  onChannelSelected: (String) -> Unit = {},
) {
  var indexToSet = -1
  var channelNumber = -1
  val metadata = assetMetadata ?: playerViewModel?.metadata
  val isReplay = assetMetadata != null

  AppCompatTheme {
    val currentChannel = metadata?.currentChannelId()
    val currentChannelState = currentChannel?.let { it.observeAsState(it.value) }
    currentChannelState?.value?.let { channelNumber = it }
    val channelData = metadata?.channels
    val channels = channelData?.let { it.observeAsState(it.value) }?.value

    channels?.let {
      var scrollToSelected = false
      // channelNumber stays -1 until the current-channel state holds a value, so no channel id
      // matches and index is -1.
      val index = it.indexOfFirst { ch -> ch.id == channelNumber }
      // Only the first match sets the index; later recompositions keep it.
      if (index < 0) {
        indexToSet = -1
      } else if (indexToSet < 0) {
        indexToSet = index
        scrollToSelected = !isReplay
      }

      // In replay mode, which applies when assetMetadata was passed, no row is marked selected and
      // scrollToSelected stays false.
      ChannelMenuScreen(
        if (isReplay) -1 else indexToSet,
        it,
        metadata!!.menuState(),
        SheetCallback(1, sheet),
        MetadataCallback(0, metadata),
        ChannelSelectCallback(0, playerViewModel, onChannelSelected),
        scrollToSelected
      )
    }
  }
}
