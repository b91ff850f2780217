/*
 * Draws a themed linear progress bar whose value is animated toward the latest progress reading.
 */
package dk.soltanex

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import unnamed.colorAttr
import yiuo.mobile.tv.R

@Composable
fun Progress(
  modifier: Modifier,
  progress: () -> Number,
) {
  val start = progress().toFloat()
  // A NaN reading becomes 0f, so the indicator is never given NaN.
  val progress = start.takeIf { !it.isNaN() } ?: 0f
  // The saved value survives recomposition and state restoration; progress only seeds it the first
  // time.
  val animatedProgress = rememberSaveable {
    mutableStateOf(progress)
  }

  // Launched whenever the progress changes, towards the current progress
  LaunchedEffect(progress, block = ProgressProgressClosure2x1(progress, animatedProgress))

  // Values above 1 are clamped to 1f; values below 0 are passed on unchanged.
  LinearProgressIndicator(
    progress = (if (animatedProgress.value > 1) 1f else animatedProgress.value),
    modifier = modifier,
    color = colorAttr(R.attr.accentPrimary),
    backgroundColor = colorAttr(R.attr.alpha72),
  )
}
