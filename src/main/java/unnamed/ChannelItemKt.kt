/*
 * Composes one channel row by hand: a clickable row node holds a preview column, which wraps a
 * constraint layout, and an information column with a logo, a title, an optional subtitle and an
 * optional next-item line. The flags bits are combined with a check on each argument into i, and
 * when every argument slot reads as unchanged and composer.u() holds, the body is replaced by
 * composer.z(). Every layout node follows the same order: build a measure policy, read its hash
 * and locals, call n(constructor) or E() depending on composer.R, then write policy, locals, hash
 * and modifier. style feeds the logo, the texts and the preview lambda, expanded picks the
 * background and also reaches the preview, and content becomes the click handler.
 */
@file:JvmName("ChannelItemKt")

package unnamed

import android.content.Context
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.constraintlayout.compose.Measurer
import dk.soltanex.ChannelItemChannelItemLambdaLambdaInlinedConstraintLayoutClosure10x8x1
import dk.soltanex.ChannelItemChannelItemLambdaLambdaInlinedConstraintLayoutClosure10x8x2
import yiuo.mobile.tv.R

/**
 * Channel row: a preview area on the left and a column with logo, title,
 * current and next programme on the right.
 */
fun ChannelItem(
    style: ChannelItemModel,
    expanded: Boolean,
    content: () -> Unit,
    _renderer: androidx.compose.runtime.a,
    flags: Int,
) {
    // composer is the value _renderer.r returns for the fixed key 469533179, and every later call
    // in this function goes through it.
    val composer = _renderer.r(469533179)
    // i packs three bits per argument: style in mask 14, expanded in mask 112 and content in mask
    // 896, while bit 0 comes straight from flags.
    var i: Int
    // Collect which parameters changed since the last composition
    if ((flags and 14) == 0) {
        // If the caller left the style bits clear, i takes 4 when composer.N(style) is true and 2
        // otherwise, ORed with flags; if the caller set them, flags is used as it is.
        i = (if (composer.N(style)) 4 else 2) or flags
    } else {
        i = flags
    }
    // The same rule for expanded gives 32 or 16, and for content gives 256 or 128, unless flags
    // already carries bits in that slot.
    if ((flags and 112) == 0) {
        i = i or (if (composer.d(expanded)) 32 else 16)
    }
    if ((flags and 896) == 0) {
        i = i or (if (composer.m(content)) 256 else 128)
    }
    // Mask 731 keeps bit 0 plus the lowest and highest bit of each slot, and 146 is 2 | 16 | 128.
    // Example: flags 0 with N, d and m all false gives i = 146, so this branch is taken whenever
    // composer.u() is also true.
    if ((i and 731) == 146 && composer.u()) {
        composer.z()
    } else {
        composer.w0()
        if ((flags and 1) != 0 && !composer.d0()) {
            composer.z()
        }
        composer.X()
        val modifier = androidx.compose.ui.c.a.a
        val background: Long
        // Each branch opens its own O key and closes it with W(false), and picks
        // onForegroundPrimary when expanded and backgroundPrimary otherwise.
        if (expanded) {
            composer.O(1396050305)
            background = ThemeResources.color(R.attr.onForegroundPrimary, composer)
            composer.W(false)
        } else {
            composer.O(1396052159)
            background = ThemeResources.color(R.attr.backgroundPrimary, composer)
            composer.W(false)
        }
        // The chain is built from the inside out: the background colour first, then n.d with 110f
        // and n.m, and last PaddingKt.c with the theme's spacingP75 dimension.
        val rowModifier = PaddingKt.c(
            androidx.compose.foundation.layout.n.m(
                androidx.compose.foundation.layout.n.d(
                    androidx.compose.foundation.a.b(modifier, background, androidx.compose.ui.graphics.f.a),
                    110f
                )
            ),
            ThemeResources.dimension(R.attr.spacingP75, composer)
        )

        // Remembered click handler, recreated when the callback changes
        composer.O(1396058182)
        // This is true only when the content slot of i is exactly 256, which means
        // composer.m(content) returned true or the caller passed 256 in flags.
        val clickChanged = (i and 896) == 256
        var clickValue = composer.g()
        val empty = androidx.compose.runtime.a.a.a
        // A new ChannelItemClickAction wrapping content is built only when content's slot reads
        // 256 or when the empty sentinel was read; otherwise the stored handler is reused
        // unchanged.
        if (clickChanged || clickValue === empty) {
            clickValue = ChannelItemClickAction(0, content)
            composer.H(clickValue)
        }
        val clickHandler = clickValue as () -> Unit
        composer.W(false)
        // The handler is combined with the padded, coloured row modifier, and this combined
        // modifier is the one the row node receives below.
        val clickableModifier = ClickableKt.c(clickHandler, rowModifier)

        // Row node
        val rowAlignment = Alignments.Presets.rowVertical
        val rowPolicy = androidx.compose.foundation.layout.l.a(
            androidx.compose.foundation.layout.c.a,
            rowAlignment,
            composer,
            48
        )
        val rowHash = composer.I()
        val rowLocals = composer.R()
        val rowNodeModifier = ComposedModifierKt.d(composer, clickableModifier)
        val constructor = ComposeUiNode.Companion.b
        composer.t()
        // The same n(constructor) or E() choice by composer.R is repeated for the preview and
        // information nodes, and all three use the one constructor value.
        if (composer.R) {
            composer.n(constructor)
        } else {
            composer.E()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        // The four setter values read here are reused by both child nodes, and for each node they
        // are applied in this order: policy, locals, hash, modifier.
        LayoutHelpers.setNodeValue(setMeasurePolicy, composer, rowPolicy)
        val setLocals = ComposeUiNode.Companion.f
        LayoutHelpers.setNodeValue(setLocals, composer, rowLocals)
        val setHash = ComposeUiNode.Companion.j
        // The hash goes through CompositeKeyUpdater only when composer.R is set or g() differs
        // from rowHash, so an unchanged key is not written again.
        if (composer.R || composer.g() != rowHash) {
            CompositeKeyUpdater.update(rowHash, composer, rowHash, setHash)
        }
        val setModifier = ComposeUiNode.Companion.d
        LayoutHelpers.setNodeValue(setModifier, composer, rowNodeModifier)

        // Preview column with a 16:9 aspect ratio
        val previewModifier = androidx.compose.foundation.layout.d.a(
            androidx.compose.foundation.layout.n.k(modifier, 130f),
            1.7777778f
        )
        // columnArrangement and columnAlignment are shared by the preview and information columns;
        // only the last policy argument differs, 0 here and 48 for the information column.
        val columnArrangement = androidx.compose.foundation.layout.c.c
        val columnAlignment = Alignments.Presets.columnHorizontal
        val previewPolicy = androidx.compose.foundation.layout.f.a(columnArrangement, columnAlignment, composer, 0)
        val previewHash = composer.I()
        val previewLocals = composer.R()
        val previewNodeModifier = ComposedModifierKt.d(composer, previewModifier)
        composer.t()
        if (composer.R) {
            composer.n(constructor)
        } else {
            composer.E()
        }
        LayoutHelpers.setNodeValue(setMeasurePolicy, composer, previewPolicy)
        LayoutHelpers.setNodeValue(setLocals, composer, previewLocals)
        if (composer.R || composer.g() != previewHash) {
            CompositeKeyUpdater.update(previewHash, composer, previewHash, setHash)
        }
        LayoutHelpers.setNodeValue(setModifier, composer, previewNodeModifier)

        // Constraint layout filling the preview area
        val fillModifier = androidx.compose.foundation.layout.n.c(modifier, 1.0f)
        composer.f(-270267587)
        composer.f(-3687241)
        // The Measurer, the LayoutConstraintScope and the Boolean state are each created only when
        // the empty sentinel is read. Unlike the click handler, they are never rebuilt because an
        // argument changed.
        var measurerValue = composer.g()
        if (measurerValue === empty) {
            measurerValue = Measurer()
            composer.H(measurerValue)
        }
        composer.W(false)
        val measurer = measurerValue as Measurer
        composer.f(-3687241)
        var scopeValue = composer.g()
        if (scopeValue === empty) {
            scopeValue = LayoutConstraintScope()
            composer.H(scopeValue)
        }
        composer.W(false)
        val scope = scopeValue as LayoutConstraintScope
        composer.f(-3687241)
        var remeasureValue = composer.g()
        if (remeasureValue === empty) {
            remeasureValue = androidx.compose.runtime.q.f(false)
            composer.H(remeasureValue)
        }
        composer.W(false)
        // The pair gives the measure policy for LayoutKt.a and onHelpersChanged, which is handed
        // to the content lambda together with scope.
        val (measurePolicy, onHelpersChanged) = androidx.constraintlayout.compose.b.b(
            scope,
            remeasureValue as MutableStateValue<Boolean>,
            measurer,
            composer
        )
        // The semantics closure receives only measurer, while the lambda under key -819894182
        // receives scope, onHelpersChanged, style and expanded, so style and expanded reach the
        // preview content only through that lambda.
        LayoutKt.a(
            SemanticsHelper.semantics(
                fillModifier,
                false,
                ChannelItemChannelItemLambdaLambdaInlinedConstraintLayoutClosure10x8x1(measurer)
            ),
            ComposableLambdas.composableLambda(
                composer,
                -819894182,
                ChannelItemChannelItemLambdaLambdaInlinedConstraintLayoutClosure10x8x2(scope, onHelpersChanged, style, expanded)
            ),
            measurePolicy,
            composer,
            48,
            0
        )
        composer.W(false)
        composer.W(true)

        // Information column
        val infoModifier = androidx.compose.foundation.layout.n.o(
            PaddingKt.g(modifier, ThemeResources.dimension(R.attr.spacingP75, composer), 0.0f, 0.0f, 0.0f, 14),
            null,
            3
        )
        val infoPolicy = androidx.compose.foundation.layout.f.a(columnArrangement, columnAlignment, composer, 48)
        val infoHash = composer.I()
        val infoLocals = composer.R()
        val infoNodeModifier = ComposedModifierKt.d(composer, infoModifier)
        composer.t()
        if (composer.R) {
            composer.n(constructor)
        } else {
            composer.E()
        }
        LayoutHelpers.setNodeValue(setMeasurePolicy, composer, infoPolicy)
        LayoutHelpers.setNodeValue(setLocals, composer, infoLocals)
        if (composer.R || composer.g() != infoHash) {
            CompositeKeyUpdater.update(infoHash, composer, infoHash, setHash)
        }
        LayoutHelpers.setNodeValue(setModifier, composer, infoNodeModifier)

        // Logo
        val requestBuilder = PictureRequest.Builder(composer.y(AndroidCompositionLocals_androidKt.b) as Context)
        requestBuilder.data = style.image
        val originalSize = coil.size.c.c
        requestBuilder.sizeResolver = FixedSizeResolver(originalSize)
        // refreshResolution() is called only after data and sizeResolver have been assigned, and
        // the crossfade factory is set after it.
        requestBuilder.refreshResolution()
        requestBuilder.transitionFactory = CrossfadeEffect.Factory(100, 2)
        // The painter comes from the built request, and the image uses columnAlignment in its
        // modifier and ContentScaling.Presets.standard for scaling.
        ImageKt.a(
            ImagePainters.rememberPainter(requestBuilder.build(), composer),
            null,
            androidx.compose.foundation.layout.n.o(
                androidx.compose.foundation.layout.n.l(androidx.compose.foundation.layout.n.d(modifier, 20f), 120f),
                columnAlignment,
                2
            ),
            null,
            ContentScaling.Presets.standard,
            0.0f,
            null,
            composer,
            25008,
            104
        )
        // One 2f gap is shared by the spacers after the logo and after the title, while the spacer
        // before the next-item line uses spacingP25 instead.
        val gap = 2f
        LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.n.d(modifier, gap))

        // Title
        val titleSize = ThemeResources.textSize(R.attr.textSizeP2, composer)
        val titleColor = ThemeResources.color(R.attr.foregroundPrimary, composer)
        val titleFont = ThemeResources.font(R.attr.fontRegular, composer)
        // The title is always emitted, even when style.title is blank, unlike the subtitle and
        // next-item lines below.
        TextComposables.text(
            style.title, null, titleColor, titleSize, null, null, titleFont, 0L, null, null, 0L, 2, false, 1, 0,
            null, null, composer, 0, 24960, 241514
        )
        LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.n.d(modifier, gap))

        // Subtitle, only when present
        composer.O(667250982)
        val subtitle = style.subtitle
        // A subtitle that is empty or only whitespace emits no text, but the spacingP25 spacer
        // after this block is still added.
        if (!subtitle.isBlank()) {
            val subtitleSize = ThemeResources.textSize(R.attr.textSizeP4, composer)
            val subtitleFont = ThemeResources.font(R.attr.fontRegular, composer)
            TextComposables.text(
                subtitle, null, ThemeResources.color(R.attr.foregroundPrimary, composer), subtitleSize, null, null,
                subtitleFont, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241514
            )
        }
        composer.W(false)
        LayoutHelpers.spacer(
            composer,
            androidx.compose.foundation.layout.n.d(modifier, ThemeResources.dimension(R.attr.spacingP25, composer))
        )

        // Next item, only when present
        composer.O(667267714)
        val nextTitle = style.nextTitle
        if (!nextTitle.isBlank()) {
            // Example: with label L from R.string.GlobalNextItem and nextTitle "News", the line
            // shown reads "L News".
            val nextText = StringHelpers.concat(
                CommonUtils.stringResource(R.string.GlobalNextItem, composer),
                " ",
                nextTitle
            )
            val nextFont = ThemeResources.font(R.attr.fontRegular, composer)
            val nextSize = ThemeResources.textSize(R.attr.textSizeP4, composer)
            TextComposables.text(
                nextText, null, ThemeResources.color(R.attr.foregroundPrimary, composer), nextSize, null, null,
                nextFont, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241514
            )
        }
        composer.W(false)
        composer.W(true)
        composer.W(true)
    }
    // Y() is read after both branches, so the ChannelItemRecompose is attached whether the body
    // ran or not; it carries style, expanded, content and flags, but not _renderer.
    val endScope = composer.Y()
    if (endScope != null) {
        endScope.d = ChannelItemRecompose(style, expanded, content, flags)
    }
}
