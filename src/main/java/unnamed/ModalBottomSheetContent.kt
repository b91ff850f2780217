/*
 * Acts as a two-argument function that receives a composer object and a changed-flags number.
 * Unless the composer check on the low flag bits fails, it emits one layout node whose modifier
 * adds IME window-insets padding and sheet semantics and whose measure policy comes from BoxKt
 * with top-start alignment, then makes two material3 calls inside that node with the sheet's
 * colors, callbacks, state, sizing and content. The node's policy, locals, key hash and modifier
 * are set between starting the node and those calls.
 */
package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.`WindowInsetsPadding_androidKt$imePadding$$inlined$windowInsetsPadding$1`
import androidx.compose.material3.SheetValue
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectableValueKt

class ModalBottomSheetContent(
    val scrimColor: Long,
    val onDismissRequest: () -> Unit,
    val sheetState: androidx.compose.material3.i,
    val properties: SheetProperties,
    val predictiveBackProgress: androidx.compose.animation.core.a<Float, FloatAnimationVector>,
    val scope: LaunchScope,
    val settleToDismiss: (Float) -> Unit,
    val modifier: androidx.compose.ui.c,
    val sheetMaxWidth: Float,
    val sheetGesturesEnabled: Boolean,
    val shape: SheetShape,
    val containerColor: Long,
    val contentColor: Long,
    val tonalElevation: Float,
    val dragHandle: (androidx.compose.runtime.a, Int) -> Unit,
    val contentWindowInsets: (androidx.compose.runtime.a, Int) -> SheetInsets,
    val content: androidx.compose.runtime.internal.a
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?) {
        val composer = o as androidx.compose.runtime.a
        val changed = (o1 as Number).toInt()
        // Two bits of changed decide the call: bit 0 is passed as is, and the second argument is
        // false only when the low two bits equal 2.
        if (composer.F(changed and 1, (changed and 3) != 2)) {
            val imeModifier = ComposedModifierKt.a(
                androidx.compose.foundation.layout.n.c,
                InspectableValueKt.a,
                `WindowInsetsPadding_androidKt$imePadding$$inlined$windowInsetsPadding$1`()
            )
            var semanticsBlock = composer.g()
            // A new SheetSemanticsBlock is made and handed to the composer only when it returned
            // the sentinel; otherwise the returned object is reused.
            if (semanticsBlock === androidx.compose.runtime.a.a.a) {
                semanticsBlock = SheetSemanticsBlock(0)
                composer.H(semanticsBlock)
            }
            val boxModifier = SemanticsModifiers.withSemantics(imeModifier, false, semanticsBlock as (Any?) -> Unit)
            val measurePolicy = BoxKt.d(LayoutAlignment.defaults.topStart, false)
            val compositeKeyHash = composer.I()
            val localMap = composer.D()
            val materializedModifier = ComposedModifierKt.d(composer, boxModifier)
            val factory = ComposeUiNode.Companion.b
            // Without a non-null value here, invalidApplier is called and a NullPointerException
            // is thrown before any node is started.
            if (composer.w() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.t()
            if (composer.o()) {
                composer.n(factory)
            } else {
                composer.E()
            }
            NodeUpdater.set(ComposeUiNode.Companion.g, composer, measurePolicy)
            NodeUpdater.set(ComposeUiNode.Companion.f, composer, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            // Writing the key hash is skipped unless o() is true or g() no longer equals
            // compositeKeyHash.
            if (composer.o() || composer.g() != compositeKeyHash) {
                CompositeKeyHashes.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(ComposeUiNode.Companion.d, composer, materializedModifier)
            val sheetState = this.sheetState
            // Any sheet value other than Hidden counts as visible, e.g. a partially expanded
            // sheet.
            val visible = sheetState.e.h.value != SheetValue.Hidden
            val dismissible = properties.dismissible
            androidx.compose.material3.h.c(scrimColor, onDismissRequest, visible, dismissible, composer, 0)
            androidx.compose.material3.h.b(
                predictiveBackProgress,
                scope,
                onDismissRequest,
                settleToDismiss,
                modifier,
                sheetState,
                sheetMaxWidth,
                sheetGesturesEnabled,
                shape,
                containerColor,
                contentColor,
                tonalElevation,
                dragHandle,
                contentWindowInsets,
                content,
                composer,
                70,
                0
            )
            composer.M()
        } else {
            composer.z()
        }
    }
}
