/*
 * Renders a bottom-sheet drag handle. DragHandle emits a layout node that is centered horizontally
 * and uses a top-start measure policy. Inside it, content is wrapped in a tooltip box whose
 * tooltip shows the localized drag handle description. The tooltip placement and tooltip state are
 * remembered in the composition and rebuilt only when their inputs change.
 */
package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import yiuo.mobile.tv.R

val DragHandleSize: Float = 22f

val DragHandleAnimationSpec: TimedAnimationSpec = AnimationSpecFactory.tween(300, 2, Easings.standard)

/**
 * The dirty flags combine changed with whether the column scope and content differ from the last
 * composition; F decides from them whether the body runs or z is called instead.
 */
fun DragHandle(content: androidx.compose.runtime.internal.a, composer: androidx.compose.runtime.a, changed: Int) {
    val columnScope = SheetColumnScope.instance
    val composerImpl = composer.r(1033612924)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.N(columnScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.m(content)) 32 else 16)
    }
    if (composerImpl.F(dirty and 1, (dirty and 0x13) != 18)) {
        val description = ResourceStrings.stringResource(R.string.m3c_bottom_sheet_drag_handle_description, composerImpl)
        val horizontal: LayoutAlignment.Horizontal = AlignmentHolder.defaults.centerHorizontally
        val element = HorizontalAlignElement(horizontal)
        val measurePolicy: LayoutMeasurePolicy = BoxKt.d(AlignmentHolder.defaults.topStart, false)
        val compositeKeyHash: Int = composerImpl.I()
        val localMap: CompositionLocalsHolder = composerImpl.R()
        val modifier: androidx.compose.ui.c = ComposedModifierKt.d(composerImpl, element)
        val factory: NoArgFunction<ComposeUiNode> = ComposeUiNode.Companion.b
        composerImpl.t()
        // A new node is created from the factory while the composer is inserting; otherwise the
        // existing node is reused, and only its properties are set below.
        if (composerImpl.R) {
            composerImpl.n(factory)
        } else {
            composerImpl.E()
        }
        NodeUpdater.set(ComposeUiNode.Companion.g, composerImpl, measurePolicy)
        NodeUpdater.set(ComposeUiNode.Companion.f, composerImpl, localMap)
        val setCompositeKeyHash: TwoArgFunction<ComposeUiNode, Int, kotlin.Unit> = ComposeUiNode.Companion.j
        // The composite key hash is written when the node is new or when the remembered value
        // differs.
        if (composerImpl.R || composerImpl.g() != compositeKeyHash) {
            ComposeNodeHelpers.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(ComposeUiNode.Companion.d, composerImpl, modifier)
        val sheetDefaultSize: Float = BottomSheetMetrics.defaultSize
        val tooltipSpacing: Float = TooltipComponents.spacingBetweenTooltipAndAnchor
        val spacingPx: Int = (composerImpl.y(CompositionLocalsKt.h) as ScreenDensity).roundToPx(tooltipSpacing)
        // The placement is remembered and rebuilt only when the spacing in pixels changes or
        // nothing has been stored yet.
        val spacingChanged: Boolean = composerImpl.j(spacingPx)
        var positionProvider: Any? = composerImpl.g()
        val empty = androidx.compose.runtime.a.a_2.a
        if (spacingChanged || positionProvider === empty) {
            positionProvider = TooltipPlacement(spacingPx)
            composerImpl.H(positionProvider)
        }
        val placement = positionProvider as TooltipPlacement
        val tooltip: androidx.compose.runtime.internal.a =
            ComposableLambdas.rememberLambda(2059851063, DragHandleTooltipText(description), composerImpl)
        val mutex: androidx.compose.foundation.h = TooltipMutexHolder.globalMutex
        // The state is rebuilt when either remembered input changes, and it always takes
        // TooltipMutexHolder.globalMutex, so every state built here shares one mutex instance.
        val stateChanged: Boolean = composerImpl.d(false) or composerImpl.N(mutex)
        var tooltipState: Any? = composerImpl.g()
        if (stateChanged || tooltipState === empty) {
            tooltipState = androidx.compose.material3.j(false, false, mutex)
            composerImpl.H(tooltipState)
        }
        TooltipComponents.tooltipBox(
            placement, tooltip, tooltipState as androidx.compose.material3.j, null, null, false, false, false,
            content, composerImpl, ((dirty shl 21) and 0xe000000) or 0x30
        )
        composerImpl.W(true)
    } else {
        composerImpl.z()
    }
    // When a recompose scope exists, it receives a DragHandleRecompose holding the current content
    // and changed flags.
    val recomposeScope = composerImpl.Y()
    if (recomposeScope != null) {
        recomposeScope.d = DragHandleRecompose(content, changed)
    }
}
