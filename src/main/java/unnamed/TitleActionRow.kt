/*
 * Shows a title with a click action in one of two forms, chosen by
 * DurationFormatter.useCompactLayout: a focus-colored clickable box around TextKt.b, or ButtonKt.a
 * with ButtonTextContent as its content. Bit slots in changed and dirty decide whether the body
 * may be skipped. When it runs, font, text size and colors come from theme attributes, and the
 * colors swap while the remembered interaction source reports focus. At the end a restart object
 * holding the arguments is stored.
 */
package unnamed

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.ButtonKt
import androidx.compose.material.TextKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Ref
import yiuo.mobile.tv.R

/**
 * changed packs three bits per argument: modifier in bits 1–3, title in 4–6, fontFamily in 7–9,
 * focusRequester in 10–12 and action in 13–15, with bit 0 tested on its own.
 */
fun TitleActionRow(
    modifier: androidx.compose.ui.c,
    title: String,
    fontFamily: androidx.compose.ui.text.font.d,
    focusRequester: androidx.compose.ui.focus.f,
    action: () -> Unit,
    composer: androidx.compose.runtime.a,
    changed: Int
) {
    val restartComposer = composer.r(-669386798)
    // A slot the caller left at zero gets 4 when N(modifier) is true, else 2; title,
    // focusRequester and action get the same pair shifted left by 3, 9 and 12, so title gets 32 or
    // 16.
    var dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.N(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.N(title)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        // fontFamily's slot gets 0x80, its lower value, with no check on the argument.
        dirty = dirty or 0x80
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.N(focusRequester)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.m(action)) 16384 else 8192)
    }
    val resolvedFont: androidx.compose.ui.text.font.d
    // 9362 is the sum of the lower values 2, 16, 128, 1024 and 8192; under mask 0xb6db the test
    // passes only with bit 0 clear and every slot at its lower value, and then u() decides whether
    // the body is skipped with fontFamily kept.
    if ((0xb6db and dirty) == 9362 && restartComposer.u()) {
        restartComposer.z()
        resolvedFont = fontFamily
    } else {
        restartComposer.w0()
        val dirtyWithFont: Int
        // fontFamily survives only when bit 0 of changed is set and d0() is false; otherwise the
        // theme's regular font replaces it, and both branches clear the fontFamily slot in
        // dirtyWithFont.
        if ((changed and 1) != 0 && !restartComposer.d0()) {
            restartComposer.z()
            dirtyWithFont = dirty and 0x380.inv()
            resolvedFont = fontFamily
        } else {
            val font = ThemeResources.font(R.attr.fontRegular, restartComposer)
            dirtyWithFont = dirty and 0x380.inv()
            resolvedFont = font
        }
        restartComposer.X()
        val textSize: Long
        // Compact layout takes text size P3, otherwise P2; the same test below picks the box path
        // or the button path.
        if (DurationFormatter.useCompactLayout(restartComposer)) {
            restartComposer.O(1856306775)
            textSize = ThemeResources.textSize(R.attr.textSizeP3, restartComposer)
            restartComposer.W(false)
        } else {
            restartComposer.O(1856358359)
            textSize = ThemeResources.textSize(R.attr.textSizeP2, restartComposer)
            restartComposer.W(false)
        }
        restartComposer.O(-632851708)
        // When g() returns the sentinel a_2.a, a new MutableInteractionsImpl is handed to H; any
        // other returned object is used as the interaction source.
        var remembered = restartComposer.g()
        val empty = androidx.compose.runtime.a.a_2.a
        if (remembered === empty) {
            remembered = MutableInteractionsImpl()
            restartComposer.H(remembered)
        }
        val interactionSource = remembered as MutableInteractions
        restartComposer.W(false)
        val isFocused = androidx.compose.foundation.interaction.a.a(interactionSource, restartComposer)
        val textColor = Ref.LongRef()
        textColor.element = ThemeResources.color(R.attr.foregroundPrimary, restartComposer)
        restartComposer.O(-632846359)
        // Focus inverts the pair: the text turns from foregroundPrimary to surfaceSecondary, while
        // the background below turns from surfacePrimary to foregroundPrimary.
        if (isFocused.value as Boolean) {
            textColor.element = ThemeResources.color(R.attr.surfaceSecondary, restartComposer)
        }
        restartComposer.W(false)
        val focusedBackgroundColor = ThemeResources.color(R.attr.foregroundPrimary, restartComposer)
        val backgroundColor = ThemeResources.color(R.attr.surfacePrimary, restartComposer)
        if (DurationFormatter.useCompactLayout(restartComposer)) {
            restartComposer.O(1856844687)
            val boxModifier = androidx.compose.foundation.layout.n.a(
                androidx.compose.foundation.a.b(
                    androidx.compose.ui.focus.g.a(modifier, focusRequester),
                    if (!(isFocused.value as Boolean)) backgroundColor else focusedBackgroundColor,
                    CornerShapes.percent(50)
                ),
                64f,
                36f
            )
            restartComposer.O(-632823980)
            // actionChanged is 1 only when action's slot holds 16384, its higher value; then, or
            // on the sentinel, a new ActionInvoker(1, action) goes to H, and otherwise the earlier
            // returned object is used.
            val actionChanged = if ((0xe000 and dirtyWithFont) == 16384) 1 else 0
            var rememberedClick = restartComposer.g()
            if (actionChanged != 0 || rememberedClick === empty) {
                rememberedClick = ActionInvoker(1, action)
                restartComposer.H(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            restartComposer.W(false)
            val clickableModifier = ClickableKt.b(boxModifier, interactionSource, null, false, null, onClick, 28)
            val measurePolicy = BoxKt.d(Alignments.defaults.content, false)
            val compositeKeyHash = restartComposer.I()
            val localMap = restartComposer.R()
            val materializedModifier = ComposedModifierKt.d(restartComposer, clickableModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            restartComposer.t()
            if (restartComposer.R) {
                restartComposer.n(nodeFactory)
            } else {
                restartComposer.E()
            }
            NodeUpdater.set(ComposeUiNode.Companion.g, restartComposer, measurePolicy)
            NodeUpdater.set(ComposeUiNode.Companion.f, restartComposer, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.j
            if (restartComposer.R || restartComposer.g() != compositeKeyHash) {
                CompositeKeyHashes.update(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(ComposeUiNode.Companion.d, restartComposer, materializedModifier)
            val color = textColor.element
            val style = TextStyleSpec(color, textSize, resolvedFont, 3, 0L, 16744412)
            // (dirtyWithFont shr 3) and 0xe moves the title slot into bits 1–3 for TextKt.b, so 16
            // becomes 2, and 0x30 is or'ed on.
            TextKt.b(
                title,
                PaddingKt.e(androidx.compose.ui.c.a.a, 20f, 0.0f, 2),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                restartComposer,
                ((dirtyWithFont shr 3) and 0xe) or 0x30,
                0,
                65020
            )
            restartComposer.W(true)
            restartComposer.W(false)
        } else {
            restartComposer.O(1857856155)
            val focusModifier = androidx.compose.ui.focus.g.a(modifier, focusRequester)
            restartComposer.O(-632801296)
            var rememberedClick = restartComposer.g()
            // Same test as on the box path, but action itself is stored and used rather than an
            // ActionInvoker.
            if ((0xe000 and dirtyWithFont) == 16384 || rememberedClick === empty) {
                restartComposer.H(action)
                rememberedClick = action
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            restartComposer.W(false)
            // noElevation (0) feeds the elevation call and all four EdgePadding sides.
            val noElevation = 0f
            val elevation = ButtonStyles.elevation(noElevation, restartComposer, 30)
            val shape = CornerShapes.percent(50)
            val buttonColor: Long
            // The button color follows focus like the box background: foregroundPrimary when
            // focused, surfacePrimary otherwise.
            if (isFocused.value as Boolean) {
                restartComposer.O(-632794233)
                buttonColor = ThemeResources.color(R.attr.foregroundPrimary, restartComposer)
                restartComposer.W(false)
            } else {
                restartComposer.O(-632792196)
                buttonColor = ThemeResources.color(R.attr.surfacePrimary, restartComposer)
                restartComposer.W(false)
            }
            ButtonKt.a(
                onClick,
                focusModifier,
                false,
                interactionSource,
                elevation,
                shape,
                null,
                ButtonStyles.colors(buttonColor, restartComposer, 0, 14),
                EdgePadding(noElevation, noElevation, noElevation, noElevation),
                ComposableLambdas.remember(
                    72271591,
                    ButtonTextContent(textColor, textSize, resolvedFont, title),
                    restartComposer
                ),
                restartComposer,
                905972742,
                68
            )
            restartComposer.W(false)
        }
    }
    // When Y() returns non-null, its d gets a TitleActionRowRestart holding the original changed,
    // with resolvedFont in place of fontFamily.
    val scope = restartComposer.Y()
    if (scope != null) {
        scope.d = TitleActionRowRestart(modifier, title, resolvedFont, focusRequester, action, changed)
    }
}
