/*
 * Draws a list of entries as one column of focusable bordered boxes, each showing the entry's
 * title and subtitle and calling its onClick, with themed dividers between neighbouring boxes.
 * Per-item focus requesters and click lambdas are stored through the composer and rebuilt only
 * when the list or item changes. The caller's requester replaces the stored one for the first
 * entry. At the end the method registers a lambda that calls itself again with the same arguments.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.DividerKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import yiuo.mobile.tv.R

object BorderedItemList {

    @JvmStatic
    fun showFocusableItems(
        items: List<ListEntry>,
        firstItemFocusRequester: androidx.compose.ui.focus.f,
        composer: androidx.compose.runtime.a,
        changed: Int
    ) {
        val composerImpl = composer.r(1511816501)

        // One focus requester per item, remembered for the current list
        composerImpl.O(1474936393)
        val listChanged = composerImpl.N(items)
        var rememberedRequesters = composerImpl.g()
        val empty = androidx.compose.runtime.a.a_2.a
        // The requesters are rebuilt when listChanged is true or the read value is the empty
        // marker; otherwise the stored list is reused, so each position keeps the same requester
        // while items is unchanged.
        if (listChanged || rememberedRequesters === empty) {
            rememberedRequesters = List(items.size) { androidx.compose.ui.focus.f() }
            composerImpl.H(rememberedRequesters)
        }
        @Suppress("UNCHECKED_CAST")
        val focusReqeusters = rememberedRequesters as List<androidx.compose.ui.focus.f>
        composerImpl.W(false)

        val baseModifier = androidx.compose.ui.c.a.a
        // The column gets the themed alpha8 color with corners rounded by the spacingP100
        // dimension.
        val columnModifier = androidx.compose.foundation.a.b(
            androidx.compose.foundation.layout.n.c(baseModifier, 1.0f),
            ThemeAttributes.color(R.attr.alpha8, composerImpl),
            CornerShapes.rounded(ThemeAttributes.dimension(R.attr.spacingP100, composerImpl))
        )
        val measurePolicy = androidx.compose.foundation.layout.f.a(
            androidx.compose.foundation.layout.c.c_3,
            Alignments.Companion.columnHorizontal,
            composerImpl,
            0
        )

        // Column layout node
        val keyHash = composerImpl.I()
        val localMap = composerImpl.R()
        val materializedModifier = ComposedModifierKt.d(composerImpl, columnModifier)
        val nodeFactory = ComposeUiNode.Companion.b
        composerImpl.t()
        if (composerImpl.R) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.E()
        }
        NodeUpdater.set(ComposeUiNode.Companion.g, composerImpl, measurePolicy)
        NodeUpdater.set(ComposeUiNode.Companion.f, composerImpl, localMap)
        val setKeyHash = ComposeUiNode.Companion.j
        // The key hash is only passed to CompositeKeyHashes.update when R is set or the value read
        // back differs from keyHash.
        if (composerImpl.R || composerImpl.g() != keyHash) {
            CompositeKeyHashes.update(keyHash, composerImpl, keyHash, setKeyHash)
        }
        NodeUpdater.set(ComposeUiNode.Companion.d, composerImpl, materializedModifier)

        composerImpl.O(1868487566)
        // An empty items list runs no iterations, leaving the styled column without children.
        items.forEachIndexed { index, item ->
            val focusRequester = if (index == 0) firstItemFocusRequester else focusReqeusters[index]

            composerImpl.O(-733027359)
            val itemChanged = composerImpl.N(item)
            var rememberedClick = composerImpl.g()
            // Same rule as for the requesters, applied per item: a new click lambda is made only
            // when this item changed or nothing but the empty marker was read.
            if (itemChanged || rememberedClick === empty) {
                rememberedClick = { item.onClick() }
                composerImpl.H(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            composerImpl.W(false)

            FocusableBorderedBox.show(
                focusRequester,
                onClick,
                ComposableLambdas.remember(
                    734143998,
                    { _: BorderedBoxScope, contentComposer: androidx.compose.runtime.a, contentChanged: Int ->
                        if ((contentChanged and 0x51) == 16 && contentComposer.u()) {
                            contentComposer.z()
                        } else {
                            ItemTexts.show(item.title, item.subtitle, 0, contentComposer, 0, 4)
                        }
                    },
                    composerImpl
                ),
                baseModifier,
                composerImpl,
                3456
            )

            composerImpl.O(1868506528)
            // Add divider between items, but not after the last item
            if (index < items.lastIndex) {
                DividerKt.a(
                    PaddingKt.g(
                        baseModifier,
                        ThemeAttributes.dimension(R.attr.spacingP100, composerImpl),
                        0.0f,
                        ThemeAttributes.dimension(R.attr.spacingP100, composerImpl),
                        0.0f,
                        10
                    ),
                    ThemeAttributes.color(R.attr.alpha16, composerImpl),
                    1,
                    0.0f,
                    composerImpl,
                    384,
                    8
                )
            }
            composerImpl.W(false)
        }
        composerImpl.W(false)
        composerImpl.W(true)
        val scope = composerImpl.Y()
        if (scope != null) {
            // The stored lambda repeats the call with the same items and requester, setting the
            // lowest bit of changed.
            scope.d = { nextComposer: androidx.compose.runtime.a, _: Int ->
                showFocusableItems(items, firstItemFocusRequester, nextComposer, changed or 1)
            }
        }
    }
}
