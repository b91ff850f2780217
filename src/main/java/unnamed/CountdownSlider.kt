/*
 * Draws one row with the position label, a Material 3 slider and the length label. The slider
 * follows progress unless a drag is under way. During a drag, a local value takes over and is
 * capped at maxSeek. onSeekBarStopDrag is called once, only when the drag ends, and then the
 * slider follows progress again.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The playback controls' seek bar: the position ([progress], milliseconds) in the stream's
 * [durationState], up to [maxSeek], with the position's label ([startDateLabel], seconds) and the
 * length's ([endDateLabel]). A drag, where [isSeekBarDraggable], seeks when it ends
 * ([onSeekBarStopDrag] with the position in milliseconds).
 */
@Composable
fun CountdownSlider(
    modifier: Modifier,
    progress: MutableState<Long>,
    maxSeek: MutableState<Long>,
    liveState: MutableState<Long>,
    durationState: MutableState<Long>,
    startDateLabel: Long,
    endDateLabel: String,
    isPaused: Boolean,
    isSeekBarDraggable: Boolean,
    context: Context,
    onSeekBarStopDrag: (Long) -> kotlin.Unit,
) {
    // Holds the thumb position only while a drag lasts. Null means follow progress, so outside
    // updates to progress do not move the thumb under the user's finger.
    var dragged by remember { mutableStateOf<Float?>(null) }
    // A duration of 0 or less becomes 1 ms, so the range 0f..length is never empty.
    val length = durationState.value.coerceAtLeast(1).toFloat()
    Row(modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // startDateLabel is in seconds. For example, 3725 shows 1:02:05, because 3725 / 3600 = 1,
        // 3725 / 60 % 60 = 2 and 3725 % 60 = 5.
        Text("%d:%02d:%02d".format(startDateLabel / 3600, startDateLabel / 60 % 60, startDateLabel % 60), color = Color.White, fontSize = 12.sp)
        // Progress is clamped to 0..duration so it always draws in range. A drag past maxSeek
        // stops there: with maxSeek at 60000, a drag to 90000 stays at 60000. dragged is reset
        // after the callback so the slider goes back to following progress.
        Slider(
            value = dragged ?: progress.value.coerceIn(0, durationState.value.coerceAtLeast(0)).toFloat(),
            onValueChange = { dragged = it.coerceAtMost(maxSeek.value.toFloat()) },
            onValueChangeFinished = { dragged?.let { onSeekBarStopDrag(it.toLong()) }; dragged = null },
            valueRange = 0f..length,
            enabled = isSeekBarDraggable,
            colors = SliderDefaults.colors(thumbColor = Color(0xFFBD2872), activeTrackColor = Color(0xFFBD2872)),
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
        )
        Text(endDateLabel, color = Color.White, fontSize = 12.sp)
    }
}
