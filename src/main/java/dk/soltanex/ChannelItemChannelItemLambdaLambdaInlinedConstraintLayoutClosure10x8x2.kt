/*
 * Draws one channel row inside a ConstraintScope: the logo image, a progress bar, a "playing"
 * label only when selected, and a not-enabled icon only when model.notEnabled. Each element gets
 * its own reference from the scope. The progress, label and icon constraints are built from the
 * image and progress references. Each constraint object comes from composer.g(). It is rebuilt and
 * passed to composer.H only when composer.N reports a reference it depends on, or when the value
 * is Composer.Empty.
 */
package dk.soltanex

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import unnamed.ChannelImage
import unnamed.ChannelItemModel
import unnamed.ChannelLogo
import unnamed.Clipping
import unnamed.ConstraintScope
import unnamed.DisabledIconConstraints
import unnamed.ImageConstraints
import unnamed.PainterResources
import unnamed.PlayingLabelConstraints
import unnamed.ProgressConstraints
import unnamed.ResourceStrings
import unnamed.Shapes
import unnamed.TextLabel
import unnamed.ThemeResources
import yiuo.mobile.tv.R

/**
 * Content of the channel item's constraint layout: the channel logo, the progress,
 * a "playing" label when selected and an icon when the channel is not enabled.
 */
class ChannelItemChannelItemLambdaLambdaInlinedConstraintLayoutClosure10x8x2(
    private val scope: ConstraintScope,
    private val onHelpersChanged: () -> Unit,
    private val model: ChannelItemModel,
    private val selected: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // For example, changed = 2 gives (2 and 0xb) xor 2 = 0, so composer.u() decides. changed =
        // 3 gives 1, so the row is always drawn.
        if (((changed and 0xb) xor 2) == 0 && composer.u()) {
            composer.z()
        } else {
            // Cleared before new references are created, so no tasks or helper hash from an
            // earlier pass remain.
            scope.tasks.clear()
            scope.helpersHashCode = 0
            composer.O(906089171)
            // The reference holder is cached on the scope; the references themselves are created by the scope.
            if (scope.references == null) {
                scope.references = scope.References()
            }
            // Four references are created in the same order on each pass, one for each element
            // placed below.
            val imageRef = scope.createRef()
            val progressRef = scope.createRef()
            val playingRef = scope.createRef()
            val notEnabledRef = scope.createRef()

            val logo = ChannelLogo(model.logo)
            val contentDescription = String()
            // Full opacity only for an enabled channel that is not selected. Selected or
            // not-enabled rows draw at 0.5.
            val alpha = if (!selected && !model.notEnabled) 1.0f else 0.5f
            val modifier = Modifier
            ChannelImage.draw(
                ConstraintScope.constrain(Clipping.clip(n.c, Shapes.rounded(4)), imageRef, ImageConstraints.INSTANCE),
                logo,
                0,
                contentDescription,
                null,
                null,
                alpha,
                null,
                composer,
                0
            )

            val progress = model.progress
            val progressModifier = Clipping.clip(modifier, Shapes.rounded(4))
            composer.O(1276184422)
            val imageChanged = composer.N(imageRef)
            var progressConstraints = composer.g()
            val empty = Composer.Empty
            // The first pass gets Composer.Empty and builds the constraints. Later passes reuse
            // them unless imageRef is reported changed.
            if (imageChanged || progressConstraints === empty) {
                progressConstraints = ProgressConstraints(imageRef)
                composer.H(progressConstraints)
            }
            composer.G()
            ChannelProgress.render(
                ConstraintScope.constrain(progressModifier, progressRef, progressConstraints as ProgressConstraints),
                progress,
                composer,
                0
            )

            composer.O(1276194656)
            // Both the label and its constraints exist only while selected.
            if (selected) {
                val playingText = ResourceStrings.string(R.string.PlayerPlayingTitle, composer)
                val textColor = ThemeResources.color(R.attr.foregroundPrimary, composer)
                val textSize = ThemeResources.textSize(R.attr.textSizeP2, composer)
                val textFont = ThemeResources.font(R.attr.fontMedium, composer)
                val labelModifier = n.n(modifier, null, 3)
                composer.O(1276209558)
                // Kotlin's or evaluates both sides, so N is called for both references even when
                // the first reports true.
                val refsChanged = composer.N(imageRef) or composer.N(progressRef)
                var labelConstraints = composer.g()
                if (refsChanged || labelConstraints === empty) {
                    labelConstraints = PlayingLabelConstraints(imageRef, progressRef)
                    composer.H(labelConstraints)
                }
                composer.G()
                TextLabel.draw(
                    playingText,
                    ConstraintScope.constrain(labelModifier, playingRef, labelConstraints as PlayingLabelConstraints),
                    textColor,
                    textSize,
                    null,
                    null,
                    textFont,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    261992
                )
            }
            composer.G()

            composer.O(1276220919)
            // The icon sits 15 units inside its padding and, like the label, is placed relative to
            // the image and progress references.
            if (model.notEnabled) {
                val painter: Painter = PainterResources.painter(R.drawable.ic_channel_not_enabled, composer, 0)
                val iconDescription = String()
                val iconModifier = n.n(PaddingKt.c(modifier, 15f), null, 3)
                composer.O(1276233558)
                // Both N calls run here too, as with the label's constraints.
                val refsChanged = composer.N(imageRef) or composer.N(progressRef)
                var iconConstraints = composer.g()
                if (refsChanged || iconConstraints === empty) {
                    iconConstraints = DisabledIconConstraints(imageRef, progressRef)
                    composer.H(iconConstraints)
                }
                composer.G()
                ImageKt.a(
                    painter,
                    iconDescription,
                    ConstraintScope.constrain(iconModifier, notEnabledRef, iconConstraints as DisabledIconConstraints),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    8,
                    120
                )
            }
            // Each O call in this method is matched by a later G call. These two close the
            // notEnabled block and the block opened after the scope reset.
            composer.G()
            composer.G()
        }
    }
}
