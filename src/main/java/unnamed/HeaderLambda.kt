/*
 * Function2 taking p1 and an Int of bit flags. Depending on p1.F, it either hands header content,
 * durationMillis and a preset key to ProgressUtils.provideContentColor, or only calls p1.z().
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues

class HeaderLambda(
    val durationMillis: Long,
    val content: PaddingValues,
    val contentLambda: androidx.compose.runtime.internal.a
) :
    Function2<androidx.compose.runtime.a, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.a, p2: Int) {
        // p1.F receives bit 0 of p2 and whether bits 0-1 of p2 differ from 2; for example, p2 = 2
        // gives false and p2 = 3 gives true.
        if (p1.F(p2 and 1, (p2 and 3) != 2)) {
            val presetKey = p1.y(LocalPresetModel).presetKey
            val content = ComposableLambdas.create(
                417635459,
                HeaderContentLambda(content, contentLambda),
                p1
            )
            ProgressUtils.provideContentColor(durationMillis, presetKey, content, p1, 384)
        } else {
            p1.z()
        }
    }
}
