/*
 * Builds one layout node whose modifier wraps topContent's result and two GraphicsLayerBlock
 * instances. Inside that node it composes an optional drag-handle row and then content with
 * ColumnContentScope.INSTANCE. The offset animation and the sheet state each feed one layer block.
 * The handle composable, the strings, onDismiss, density and dragHandle all go together to
 * DragHandleContent. When composer.F rejects the changed bits, the body is skipped and only
 * composer.z runs.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

class BottomSheetContent(
    @JvmField val topContent: (Composer, Int) -> InsetsSpec,
    @JvmField val offsetAnimation: androidx.compose.animation.core.a<Float, FloatAnimationVector>,
    @JvmField val sheetState: androidx.compose.material3.i,
    @JvmField val scrimColor: ((Composer, Int) -> Unit)?,
    @JvmField val content: androidx.compose.runtime.internal.a,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val density: CoroutineContextOwner,
    @JvmField val dragHandle: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (composer.F(changed and 1, (changed and 3) != 2)) {
            val fillModifier = androidx.compose.foundation.layout.n.c(Modifier, 1.0f)
            val insetsModifier = WindowInsetsPaddingKt.b(fillModifier, topContent(composer, 0))
            val animation = offsetAnimation
            val animationChanged = composer.m(animation)
            var layerBlock = composer.g()
            // The animation's GraphicsLayerBlock is rebuilt and stored only when composer.m
            // reports a change for the animation or nothing is stored yet, so otherwise later runs
            // reuse the same block.
            if (animationChanged || layerBlock == Composer.Empty) {
                layerBlock = GraphicsLayerBlock(2, animation)
                composer.H(layerBlock)
            }
            val state = sheetState
            // The animation layer is applied before the sheet-state layer, and the sheet-state
            // layer is created anew on every run of this lambda.
            val layerModifier = androidx.compose.ui.graphics.c.a(
                androidx.compose.ui.graphics.c.a(insetsModifier, layerBlock as (Any?) -> Unit),
                GraphicsLayerBlock(0, state)
            )
            val measurePolicy = androidx.compose.foundation.layout.f.a(
                androidx.compose.foundation.layout.c.c,
                LayoutAlignment.Companion.start,
                composer,
                0
            )
            val keyHash = composer.I()
            val localMap = composer.D()
            val modifier = ComposedModifierKt.d(composer, layerModifier)
            val constructor = ComposeUiNode.Companion.b
            if (composer.w() == null) {
                ApplierChecks.reportInvalid()
            }
            composer.t()
            // composer.o() decides whether the node is created with the ComposeUiNode constructor
            // or goes through E instead. The same flag also forces the key-hash update below.
            if (composer.o()) {
                composer.n(constructor)
            } else {
                composer.E()
            }
            NodeUpdater.set(ComposeUiNode.Companion.g, composer, measurePolicy)
            NodeUpdater.set(ComposeUiNode.Companion.f, composer, localMap)
            val setKeyHash = ComposeUiNode.Companion.j
            if (composer.o() || composer.g() != keyHash) {
                CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(ComposeUiNode.Companion.d, composer, modifier)
            val scope = ColumnContentScope.INSTANCE
            val handle = scrimColor
            // The handle row is only composed when a handle is supplied.
            if (handle != null) {
                // Each branch opens a group with its own key and closes it with G, so the group
                // calls stay paired whether or not a handle is present.
                composer.O(1352934765)
                val collapse = StringResources.getString(yiuo.mobile.tv.R.string.m3c_bottom_sheet_collapse_description, composer)
                val dismiss = StringResources.getString(yiuo.mobile.tv.R.string.m3c_bottom_sheet_dismiss_description, composer)
                val expand = StringResources.getString(yiuo.mobile.tv.R.string.m3c_bottom_sheet_expand_description, composer)
                // The strings are read in collapse, dismiss, expand order but passed as dismiss,
                // expand, collapse, so DragHandleContent's parameters must follow that second
                // order.
                DragHandleHost.show(
                    ComposableLambdas.remember(
                        2000500644,
                        DragHandleContent(state, onDismiss, density, dragHandle, dismiss, expand, collapse, handle),
                        composer
                    ),
                    composer,
                    54
                )
                composer.G()
            } else {
                composer.O(1356009965)
                composer.G()
            }
            // content always runs after the handle slot, with 6 as its changed bits.
            content.i(scope, composer, 6)
            composer.M()
        } else {
            composer.z()
        }
    }
}
