/*
 * Composable body that draws a styled surface and places content inside it. The background color
 * comes from color and tonalElevation, and shadowElevation is turned into pixels. Surface styling,
 * a remembered semantics block and a remembered pointer handler are chained onto modifier. The
 * result is materialized onto a Box-style layout node that propagates minimum constraints, and
 * content is invoked inside that node.
 */
package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

class BorderedContent(
    @JvmField val modifier: androidx.compose.ui.c,
    @JvmField val shape: OutlineShape,
    @JvmField val color: Long,
    @JvmField val tonalElevation: Float,
    @JvmField val border: BorderSpec,
    @JvmField val shadowElevation: Float,
    @JvmField val content: androidx.compose.runtime.internal.a,
) : (androidx.compose.runtime.a, Int) -> Unit {

    override fun invoke(p1: androidx.compose.runtime.a, p2: Int) {
        // The low bit of p2 and whether its low two bits differ from 2 go to p1.F. For example, p2
        // = 2 gives (0, false) and p2 = 3 gives (1, true). Only a true result runs the body.
        if (p1.F(p2 and 1, (p2 and 3) != 2)) {
            val effectiveColor = SurfaceStyling.surfaceColor(color, tonalElevation, p1)

            val density = p1.y(CompositionLocalsKt.h) as ScreenDensity
            // Elevation is converted through the composition's ScreenDensity, so surfaceModifier
            // receives pixels rather than the raw value.
            val shadowPx = density.toPx(shadowElevation)

            val surfaceModifier = SurfaceStyling.surfaceModifier(modifier, shape, effectiveColor, border, shadowPx)

            // Remembered blocks are created once and reused on recomposition
            var semanticsBlock = p1.g()
            val empty = androidx.compose.runtime.a.a_2.a
            // An identity check against the shared empty sentinel decides whether a new block must
            // be built and stored.
            if (semanticsBlock === empty) {
                semanticsBlock = SemanticsBlocks(5)
                p1.H(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsModifier =
                SemanticsModifiers.semantics(surfaceModifier, false, semanticsBlock as (Any?) -> Unit)

            var pointerHandler = p1.g()
            if (pointerHandler === empty) {
                pointerHandler = EmptyPointerHandler.instance
                p1.H(pointerHandler)
            }
            val inputModifier = PointerInputModifiers.pointerInput(
                semanticsModifier,
                Unit,
                pointerHandler as PointerInputEventHandler
            )

            // Inlined Box(propagateMinConstraints = true) layout node
            val measurePolicy = BoxKt.d(BoxAlignment.Companion.topStart, true)
            val keyHash = p1.I()
            val locals = p1.D()
            val materialized = ComposedModifierKt.d(p1, inputModifier)
            val factory = ComposeUiNode.Companion.b
            // With no result from p1.w(), invalidApplier runs and a NullPointerException is thrown
            // before any node is touched.
            if (p1.w() == null) {
                ComposeChecks.invalidApplier()
                throw NullPointerException()
            }
            p1.t()
            if (p1.o()) {
                p1.n(factory)
            } else {
                p1.E()
            }
            NodeUpdater.set(ComposeUiNode.Companion.g, p1, measurePolicy)
            NodeUpdater.set(ComposeUiNode.Companion.f, p1, locals)
            val setKeyHash = ComposeUiNode.Companion.j
            // The key hash is written only when p1.o() is true or the value read back differs from
            // keyHash.
            if (p1.o() || p1.g() != keyHash) {
                CompositeKeyHashes.apply(keyHash, p1, keyHash, setKeyHash)
            }
            NodeUpdater.set(ComposeUiNode.Companion.d, p1, materialized)
            // Content runs after the measure policy, locals and modifier are set, and before
            // p1.M().
            content.invoke(p1, 0)
            p1.M()
        } else {
            p1.z()
        }
    }
}
