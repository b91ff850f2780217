/*
 * Renders the injected view model's channels as a scrolling list of names, highlighting the one
 * equal to the value that vModel.getChannels() emits. A tap builds a LiveTv asset from the
 * channel's id string and streamable flag, gives it to vModel.addListener, then to goToFullScreen.
 * The default LiveTabViewModel is fetched from Koin once and kept by remember across
 * recompositions.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.player.ui.livetab.LiveTabViewModel
import org.koin.java.KoinJavaComponent

/**
 * The live tab: the user's channels, the chosen one marked; a tap chooses a channel and opens it
 * in the full-screen player.
 */
@Composable
fun LiveTabScreen(vModel: AssetMetadata, goToFullScreen: (MediaAsset) -> kotlin.Unit, list: LiveTabViewModel = remember { KoinJavaComponent.get(LiveTabViewModel::class.java) }) {
    // Empty until the channels LiveData has a value.
    val channels = list.channels.observeAsState(emptyList()).value
    // The channel of the asset that vModel shows: its name.
    val chosen = vModel.getChannels().observeAsState().value
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(channels) { channel ->
            val id = channel.id.toString()
            // A channel without a name is never highlighted, even when the chosen value is also
            // null.
            val isChosen = channel.name != null && channel.name == chosen
            Text(
                text = channel.name.orEmpty(),
                color = if (isChosen) Color.Black else Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isChosen) Color(0xFFFFC107) else Color(0xFF202020))
                    .clickable {
                        val asset = EitherMediaAsset.TorletroMediaAsset.LiveTv(id, channel.isStreamable)
                        vModel.addListener(asset)
                        // The asset reaches vModel before the player opens.
                        goToFullScreen(asset)
                    }
                    .padding(16.dp)
            )
        }
    }
}
