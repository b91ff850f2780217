/*
 * Draws the live seek bar as a rewind button, a track whose fill and thumb show the played
 * fraction, a fast-forward button, and a line of times. Each recomposition reads the MutableState
 * values. Played time is currentPosition minus restartPosition in milliseconds, set against
 * duration in seconds. Both buttons call their callbacks only while fastForwardEnabled is true.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import yiuo.mobile.tv.R

/**
 * The live TV seek bar: the programme's progress from its start ([restartPosition]) over its
 * [duration] (seconds), the thumb at [currentPosition], how far the stream is behind live
 * ([timeBehindLive]; positions in milliseconds). Rewind and fast forward (to live) are taken while
 * [fastForwardEnabled]; an [errorMessage] is shown in place of the times.
 */
@Composable
fun SeekBar(
    modifier: Modifier,
    currentPosition: MutableState<Long>,
    timeBehindLive: MutableState<Long>,
    restartPosition: MutableState<Long>,
    publishPoint: MutableState<Long>,
    duration: Long,
    errorMessage: String,
    fastForwardEnabled: Boolean,
    thumbnailBitmap: Bitmap,
    context: Context,
    onRewind: () -> kotlin.Unit,
    onFastForward: () -> kotlin.Unit,
) {
    val played = currentPosition.value - restartPosition.value
    // Converts milliseconds to seconds, then divides by duration: 90 000 ms played of 1 800 s
    // gives 0.05. Values outside 0..1 are clamped, and a zero duration shows a full bar.
    val fraction = if (duration > 0) (played / 1000f / duration).coerceIn(0f, 1f) else 1f
    // Whole seconds behind live, truncated: 75 900 ms becomes 75.
    val behind = timeBehindLive.value / 1000
    Column(modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("«", color = Color.White, fontSize = 20.sp, modifier = Modifier.clickable(enabled = fastForwardEnabled, onClick = onRewind).padding(8.dp))
            Box(Modifier.weight(1f).height(16.dp), contentAlignment = Alignment.CenterStart) {
                Box(Modifier.fillMaxWidth().height(4.dp).background(Color(0x66FFFFFF)))
                Box(Modifier.fillMaxWidth(fraction).height(4.dp).background(Color(0xFFBD2872)))
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Compose rejects a weight of 0, so each spacer is dropped at its end: at
                    // fraction 0 the thumb sits at the start, and at 1 at the end.
                    if (fraction > 0f) Spacer(Modifier.weight(fraction))
                    Image(thumbnailBitmap.asImageBitmap(), null, Modifier.size(16.dp))
                    if (fraction < 1f) Spacer(Modifier.weight(1f - fraction))
                }
            }
            Text("»", color = if (fastForwardEnabled) Color.White else Color.Gray, fontSize = 20.sp,
                modifier = Modifier.clickable(enabled = fastForwardEnabled, onClick = onFastForward).padding(8.dp))
        }
        Text(
            text = errorMessage.ifEmpty {
                // With no error, 75 s behind, 90 000 ms played and a duration of 1 800, the text
                // is "-1:15  1:30 / 30:00".
                if (behind > 0) "-" + time(behind) else context.getString(R.string.GlobalLiveTv)
            } + "  " + time(played / 1000) + " / " + time(duration),
            color = Color.White, fontSize = 12.sp,
        )
    }
}

/**
 * Formats whole seconds as h:mm:ss from one hour up, else m:ss: 3 725 gives 1:02:05 and 125 gives
 * 2:05.
 */
private fun time(seconds: Long): String =
    if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    else "%d:%02d".format(seconds / 60, seconds % 60)
