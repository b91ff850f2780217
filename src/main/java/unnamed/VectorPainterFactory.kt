/*
 * Builds a VectorPainter from a VectorImageSpec during composition. rememberVectorPainter works
 * out a cache key. When that key is new, buildGroup copies the spec's tree of path and group data
 * into fresh Compose vector components. The painter then gets its sizes, mirroring, tint filter
 * and name. Each size is stored as two float bit patterns packed into one long, with width in the
 * high 32 bits.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.LocalDensity

/**
 * Adds a component for every child of [group] to [component], recursing into nested groups.
 * Each property write is followed by c(); some writes also raise a dirty flag first.
 */
fun buildGroup(component: GroupComponent, group: VectorGroupData) {
    // i is the child's index in group.children and is passed along with each built component. It
    // grows for every child, so a child that matches neither branch is skipped but still takes up
    // an index.
    var i = 0
    for (child in group.children) {
        when (child) {
            is VectorPathData -> {
                val p = PathComponent()

                p.d = child.pathData
                p.n = true
                p.c()
                p.s.h(child.pathFillType)
                p.c()
                p.c()
                p.b = child.fill
                p.c()
                p.c = child.fillAlpha
                p.c()
                p.g = child.stroke
                p.c()
                p.e = child.strokeAlpha
                p.c()
                p.f = child.strokeLineWidth
                p.o = true
                p.c()
                p.h = child.strokeLineCap
                p.o = true
                p.c()
                p.i = child.strokeLineJoin
                p.o = true
                p.c()
                p.j = child.strokeLineMiter
                p.o = true
                p.c()
                p.k = child.trimPathStart
                p.p = true
                p.c()
                p.l = child.trimPathEnd
                p.p = true
                p.c()
                p.m = child.trimPathOffset
                p.p = true
                p.c()

                component.e(i, p)
            }
            is VectorGroupData -> {
                val groupComponent = GroupComponent()

                groupComponent.k = child.name
                groupComponent.c()
                groupComponent.l = child.rotation
                groupComponent.s = true
                groupComponent.c()
                groupComponent.o = child.scaleX
                groupComponent.s = true
                groupComponent.c()
                groupComponent.p = child.scaleY
                groupComponent.s = true
                groupComponent.c()
                groupComponent.q = child.translationX
                groupComponent.s = true
                groupComponent.c()
                groupComponent.r = child.translationY
                groupComponent.s = true
                groupComponent.c()
                groupComponent.m = child.pivotX
                groupComponent.s = true
                groupComponent.c()
                groupComponent.n = child.pivotY
                groupComponent.s = true
                groupComponent.c()
                groupComponent.f = child.clipPathData
                groupComponent.g = true
                groupComponent.c()

                // The nested group is filled before it is handed to its parent, so the tree is
                // built depth first.
                buildGroup(
                    groupComponent,
                    child
                )
                component.e(i, groupComponent)
            }
        }
        i++
    }
}

@Composable
fun rememberVectorPainter(spec: VectorImageSpec): VectorPainter {
    val density = LocalDensity.current

    // The cache key packs the spec's generation id and the screen density into one long
    val key = (spec.genId.toFloat().toRawBits().toLong() shl 32) or
        (density.density.toRawBits().toLong() and 0xffffffffL)
    // remember rebuilds only when the key changes, which happens with a new genId or a new
    // density. Changes to other spec fields under the same genId and density reuse the old
    // painter.
    return remember(key) {
        val group = GroupComponent().also {
            buildGroup(it, spec.root)
        }
        // The default size is turned into pixels with the current density, which is why density is
        // part of the key.
        val width = density.toPx(spec.defaultWidth)
        val height = density.toPx(spec.defaultHeight)
        // For example, a width of 48f has raw bits 0x42400000, which fill the high half. The
        // 0xffffffffL mask stops a height with its top bit set from sign-extending over the width
        // bits.
        val intrinsicSize = (width.toRawBits().toLong() shl 32) or
            (height.toRawBits().toLong() and 0xffffffffL)
        // A NaN viewport side falls back to the pixel size. For example, a 24 dp default width at
        // density 2 gives a viewport width of 48.
        val viewportWidth = if (spec.viewportWidth.isNaN()) width else spec.viewportWidth
        val viewportHeight = if (spec.viewportHeight.isNaN()) height else spec.viewportHeight
        val viewportSize = (viewportWidth.toRawBits().toLong() shl 32) or
            (viewportHeight.toRawBits().toLong() and 0xffffffffL)

        val painter = VectorPainter(group)
        // 16L means no tint color is set
        val colorFilter = if (spec.tintColor != 16L) TintColorFilter(spec.tintColor, spec.tintBlendMode) else null
        (painter.f as SnapshotState<Any?>).value = PackedSize(intrinsicSize)
        (painter.g as SnapshotState<Any?>).value = spec.autoMirror
        val vector = painter.h
        (vector.g as SnapshotState<Any?>).value = colorFilter
        (vector.i as SnapshotState<Any?>).value = PackedSize(viewportSize)
        vector.c = spec.name
        painter
    }
}
