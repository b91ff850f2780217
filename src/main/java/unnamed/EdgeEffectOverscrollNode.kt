/*
 * Draws Android EdgeEffect overscroll for a Compose node and delegates input to the pointer input
 * node it is given. Each draw checks the size and hardware acceleration, then sizes a cached
 * RenderNode and draws every active or stretched edge effect into it at its edge's rotation. While
 * drawing, it pulls the opposite-side effect by the stretch amount and records the node's content
 * into the same RenderNode, shifted by the elevation. Finally it draws the RenderNode onto the
 * real canvas. The eight effects live in edgeEffectState, and missing ones are created on demand
 * and stored back. Recording must begin before any effect or content is drawn, and must end before
 * the node is drawn.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RenderNode
import android.os.Build
import android.widget.EdgeEffect

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl

import kotlin.math.roundToInt

/**
 * edgeEffectState owns the eight EdgeEffect instances. This node reads, creates, pulls and
 * finishes them, and only assigns a new one where the slot is null.
 */
internal class EdgeEffectOverscrollNode(
    pointerInputNode: SuspendingPointerInputModifierNodeImpl,
    private val overscrollEffect: AndroidEdgeEffectOverscrollEffect,
    private val edgeEffectState: OverscrollEffects
) : DelegatingNode(), DrawNode {

    /**
     * Delegating attaches the pointer input node to this node, so it takes part in input while
     * this node does the drawing.
     */
    init {
        delegate(pointerInputNode)
    }
    /**
     * getRenderNode creates this on first use and keeps it for later draws; only the
     * hardware-accelerated path touches it.
     */
    private var renderNode: RenderNode? = null

    fun getRenderNode(): RenderNode {
        return renderNode ?: createRenderNode().also {
            renderNode = it
        }
    }

    override fun draw(scope: ContentDrawScope) {
        val size = scope.size
        overscrollEffect.l(size)
        val canvas = scope.drawContext.canvas.nativeCanvas
        // Reading the state here makes its changes redraw this node
        overscrollEffect.d_3.value
        // An empty or unspecified size has nothing to stretch, so content is drawn directly and
        // the effects are left as they are.
        if (size.isEmptyOrUnspecified()) {
            return scope.drawContent()
        }
        val isHardwareAccelerated = canvas.isHardwareAccelerated
        val state = edgeEffectState

        // A software canvas cannot draw a RenderNode. All eight effects are finished, which stops
        // any running animation, and content is drawn without them.
        if (!isHardwareAccelerated) {
            state.verticalStartEffect?.run { finish() }
            state.verticalEndEffect?.run { finish() }
            state.horizontalStartEffect?.run { finish() }
            state.horizontalEndEffect?.run { finish() }
            state.leftEffect?.run { finish() }
            state.rightEffect?.run { finish() }
            state.topEffect?.run { finish() }
            state.bottomEffect?.run { finish() }
            return scope.drawContent()
        }

        // Converted to pixels with the scope's density; it sets both the render node margin and
        // the content offset.
        val elevation = scope.run { DefaultDimens.elevation.toPx() }

        // True when a vertical-direction effect is active or the left or right effect is
        // stretched.
        val incorrectRenderNodeTransparency = state.isActive(state.verticalStartEffect) ||
                state.isStretched(state.leftEffect) ||
                state.isActive(state.verticalEndEffect) ||
                state.isStretched(state.rightEffect)
        // True when a horizontal-direction effect is active or the top or bottom effect is
        // stretched.
        val edgeAtStartCorner = state.isActive(state.horizontalStartEffect) ||
                state.isStretched(state.topEffect) ||
                state.isActive(state.horizontalEndEffect) ||
                state.isStretched(state.bottomEffect)

        // The render node gets room for the elevation on the sides that have no active effect
        if (incorrectRenderNodeTransparency && edgeAtStartCorner) {
            // With both flags set, the node is exactly the canvas size, and the content offset
            // below is zero on both axes.
            val expandedRenderNode = getRenderNode()
            expandedRenderNode.setSize(canvas.width, canvas.height)
        } else if (incorrectRenderNodeTransparency) {
            // With only the first flag set, the width gains an elevation margin on each side. For
            // example, a 1080 by 1920 canvas with 4.4 px elevation rounds the elevation to 4 and
            // gives 1088 by 1920.
            getRenderNode().run {
                setSize(canvas.width + elevation.roundToInt() * 2, canvas.height)
            }
        } else if (edgeAtStartCorner) {
            // With only the second flag set, the height gains the margin on top and bottom
            // instead.
            getRenderNode().run {
                setSize(canvas.width, canvas.height + elevation.roundToInt() * 2)
            }
        } else {
            // With no effect active or stretched, the render node is skipped and content is drawn
            // directly.
            return scope.drawContent()
        }

        val renderNodeCanvas = getRenderNode().beginRecording()
        // Tracks whether any EdgeEffect.draw call reports that it still needs frames; the or keeps
        // an earlier true.
        var invalidationNeeded = false
        var effect: EdgeEffect
        // A stretched top effect is drawn once at 90 degrees and then finished, so it stops
        // drawing on later frames. If the top effect is missing, it is created and stored first.
        if (state.isStretched(state.topEffect)) {
            effect = state.topEffect.run {
                this ?: state.createEffect(Orientation.Horizontal).also { state.topEffect = it }
            }
            drawRotatedEdgeEffect(90f, effect, renderNodeCanvas)
            effect.finish()
        }
        // The horizontal start effect draws at 270 degrees, and while it is stretched the top
        // effect is pulled to match.
        if (state.isActive(state.horizontalStartEffect)) {
            effect = state.getHorizontalStartEffect()
            invalidationNeeded =
                drawRotatedEdgeEffect(270f, effect, renderNodeCanvas) || invalidationNeeded
            if (state.isStretched(state.horizontalStartEffect)) {
                // Reinterprets the low 32 bits of the Long from overscrollEffect.f() as a Float;
                // the vertical branches take the high 32 bits through shr 32.
                val stretchIntensity = Float.fromBits(
                    (overscrollEffect.f() and 0xFFFFFFFF).toInt()
                )
                val oppositeEdge = state.topEffect.run {
                    this ?: state.createEffect(Orientation.Horizontal).also {
                        state.topEffect = it
                    }
                }
                // EdgeEffect.getDistance exists only from API 31, so older versions start the pull
                // at 0.
                val dragStart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.getDistance(effect)
                } else {
                    0f
                }

                // This edge pulls with 1 minus the intensity, so 0.25 becomes 0.75. The vertical
                // start and horizontal end branches pass the intensity unchanged.
                val oppositeDragEnd = 1 - stretchIntensity
                // onPullDistance needs API 31, so older versions call onPull with the same two
                // values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.onPullDistance(
                        oppositeEdge,
                        dragStart,
                        oppositeDragEnd
                    )
                } else {
                    oppositeEdge.onPull(dragStart, oppositeDragEnd)
                }
            }
        }
        // Left pairs with vertical start the way top pairs with horizontal start: it is finished
        // after one draw at 180 degrees.
        if (state.isStretched(state.leftEffect)) {
            effect = state.leftEffect.run {
                this ?: state.createEffect(Orientation.Vertical).also { state.leftEffect = it }
            }
            drawRotatedEdgeEffect(180f, effect, renderNodeCanvas)
            effect.finish()
        }

        // Vertical start draws unrotated and pulls the left effect by the high-bits intensity.
        if (state.isActive(state.verticalStartEffect)) {
            effect = state.getVerticalStartEffect()
            invalidationNeeded = drawRotatedEdgeEffect(0f, effect, renderNodeCanvas) ||
                    invalidationNeeded
            if (state.isStretched(state.verticalStartEffect)) {
                val stretchIntensity = Float.fromBits(
                    (overscrollEffect.f() shr 32).toInt()
                )
                val oppositeEdge = state.leftEffect.run {
                    this ?: state.createEffect(Orientation.Vertical).also { state.leftEffect = it }
                }
                val dragStart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.getDistance(effect)
                } else {
                    0f
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.onPullDistance(
                        oppositeEdge,
                        dragStart,
                        stretchIntensity
                    )
                } else {
                    oppositeEdge.onPull(dragStart, stretchIntensity)
                }
            }
        }
        // Bottom is drawn at 270 degrees and then finished, mirroring top.
        if (state.isStretched(state.bottomEffect)) {
            effect = state.bottomEffect.run {
                this ?: state.createEffect(Orientation.Horizontal).also {
                    state.bottomEffect = it
                }
            }
            drawRotatedEdgeEffect(270f, effect, renderNodeCanvas)
            effect.finish()
        }
        // Horizontal end draws at 90 degrees and pulls the bottom effect by the low-bits
        // intensity.
        if (state.isActive(state.horizontalEndEffect)) {
            effect = state.getHorizontalEndEffect()
            invalidationNeeded = drawRotatedEdgeEffect(90f, effect, renderNodeCanvas) ||
                    invalidationNeeded
            if (state.isStretched(state.horizontalEndEffect)) {
                val stretchIntensity = Float.fromBits(
                    (overscrollEffect.f() and 0xFFFFFFFF).toInt()
                )
                val oppositeEdge = state.bottomEffect.run {
                    this ?: state.createEffect(Orientation.Horizontal).also {
                        state.bottomEffect = it
                    }
                }
                val dragStart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.getDistance(effect)
                } else {
                    0f
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.onPullDistance(
                        oppositeEdge,
                        dragStart,
                        stretchIntensity
                    )
                } else {
                    oppositeEdge.onPull(dragStart, stretchIntensity)
                }
            }
        }
        // Right is drawn unrotated and then finished, mirroring left.
        if (state.isStretched(state.rightEffect)) {
            effect = state.rightEffect.run {
                this ?: state.createEffect(Orientation.Vertical).also { state.rightEffect = it }
            }
            drawRotatedEdgeEffect(0f, effect, renderNodeCanvas)
            effect.finish()
        }
        // Vertical end draws at 180 degrees and pulls the right effect by 1 minus the high-bits
        // intensity.
        if (state.isActive(state.verticalEndEffect)) {
            effect = state.getVerticalEndEffect()
            invalidationNeeded = drawRotatedEdgeEffect(180f, effect, renderNodeCanvas) ||
                    invalidationNeeded
            if (state.isStretched(state.verticalEndEffect)) {
                val stretchIntensity = Float.fromBits(
                    (overscrollEffect.f() shr 32).toInt()
                )
                val oppositeEdge = state.rightEffect.run {
                    this ?: state.createEffect(Orientation.Vertical).also { state.rightEffect = it }
                }
                val dragStart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.getDistance(effect)
                } else {
                    0f
                }

                val oppositeDragEnd = 1 - stretchIntensity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.onPullDistance(
                        oppositeEdge,
                        dragStart,
                        oppositeDragEnd
                    )
                } else {
                    oppositeEdge.onPull(dragStart, oppositeDragEnd)
                }
            }
        }

        // overscrollEffect.g() is called only when at least one effect draw asked for another
        // frame.
        if (invalidationNeeded) {
            overscrollEffect.g()
        }

        // Content is shifted by the elevation only along the axis that got the extra margin. With
        // both flags set, both offsets are 0, matching the unpadded node size.
        val xTranslation = if (edgeAtStartCorner) 0f else elevation
        val yTranslation = if (incorrectRenderNodeTransparency) 0f else elevation
        val layoutDirection = scope.layoutDirection
        // Wraps the render node's recording canvas so that Compose drawing calls land in the
        // RenderNode.
        val recordingCanvas = CanvasRecorder().also { it.canvas = renderNodeCanvas }
        val recordingSize = scope.size
        // Draw the content into the render node instead of the original canvas
        with(scope.drawContext) {
            // All five draw context fields are saved, swapped for the recording setup, and
            // restored in the finally block. This keeps the parent's context intact even if
            // drawContent throws.
            val prevDensity = this.density
            val prevLayoutDirection = this.layoutDirection
            val prevCanvas = this.canvas
            val prevSize = this.size
            val prevLayer = this.layer

            this.density = scope
            this.layoutDirection = layoutDirection
            this.canvas = recordingCanvas
            this.size = recordingSize
            this.layer = null

            recordingCanvas.begin()
            try {
                // The inner finally undoes the translation before recording ends.
                transform.translate(xTranslation, yTranslation)
                try {
                    scope.drawContent()
                } finally {
                    transform.translate(-xTranslation, -yTranslation)
                }
            } finally {
                recordingCanvas.end()
                this.density = prevDensity
                this.layoutDirection = prevLayoutDirection
                this.canvas = prevCanvas
                this.size = prevSize
                this.layer = prevLayer
            }
        }
        // Recording must end before the node can be drawn onto the real canvas.
        getRenderNode().endRecording()
        val checkpoint = canvas.save()
        // Shifting back by the same offsets puts the content at its original place, with the
        // margin extending past the node's bounds. save and restoreToCount keep the shift local.
        canvas.translate(-xTranslation, -yTranslation)
        canvas.drawRenderNode(getRenderNode())
        canvas.restoreToCount(checkpoint)
    }

    companion object {
        /**
         * Draws an edge effect on a rotated canvas.
         *
         * @param rotation Rotation of edge effect in degrees
         * @param edgeEffect EdgeEffect to draw in this rotated canvas' space
         * @param canvas Canvas to draw rotated EdgeEffect into
         */
        fun drawRotatedEdgeEffect(
            rotation: Float,
            edgeEffect: EdgeEffect,
            canvas: Canvas
        ): Boolean {
            // A zero rotation skips the save, rotate and restore steps; either way, the result of
            // EdgeEffect.draw is returned for the invalidation check.
            if (rotation == 0f) {
                return edgeEffect.draw(canvas)
            }
            val checkpoint = canvas.save()
            canvas.rotate(rotation)
            val invalidate = edgeEffect.draw(canvas)
            canvas.restoreToCount(checkpoint)
            return invalidate
        }
    }
}
