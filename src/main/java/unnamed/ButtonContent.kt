/*
 * Renders the stored text when invoked, with the second argument cast to a composer and the third
 * to an int of flags. If a bit test on the flags and composer.u() both pass, only composer.z()
 * runs. Every call returns UnitResult.INSTANCE.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.TextKt
import kotlin.jvm.internal.Ref

class ButtonContent(
    val triggered: Ref.LongRef,
    val customColor: Long,
    val fontFamily: androidx.compose.ui.text.font.d,
    val text: String,
) : TriFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.a
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.u()) {
            composer.z()
        } else {
            // The ref's element is read on each call, so a later change to it reaches the next
            // style built.
            val style = PresetKey(triggered.element, customColor, fontFamily, 3, 0L, 16744412)
            TextKt.b(
                text,
                PaddingKt.b(androidx.compose.ui.c.a.a, PaddingKt.a(20f, 20f, 0.0f, 10)),
                0L, 0L, null, null, null, 0L, null,
                TextAlignment(3),
                0L, 0, false, 0, 0, null,
                style,
                composer, 48, 0, 65020
            )
        }
        return UnitResult.INSTANCE
    }
}
