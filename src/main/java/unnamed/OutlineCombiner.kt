/*
 * A shape that unions two child outlines, transforming the second by a matrix read from state on
 * each call. The same three path objects are reused and reset at the start of every createOutline
 * call. The result is built from combinedPath.
 */
package unnamed

import android.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.b
import androidx.compose.ui.graphics.d
import androidx.compose.ui.unit.LayoutDirection

internal class OutlineCombiner(
    private val matrixSource: MutableState<TransformMatrix>,
    private val firstShape: OutlineFactory,
    private val secondShape: OutlineFactory,
) : OutlineFactory {
    /**
     * These paths are reused across calls instead of being allocated for each outline.
     */
    private val firstPath = b.a()
    private val combinedPath = b.a()
    private val secondPath = b.a()

    override fun createOutline(
        size: Long,
        direction: LayoutDirection,
        density: Density
    ): d {
        // Reset before refilling, so shapes from the previous call do not pile up in the paths.
        firstPath.reset()
        combinedPath.reset()
        secondPath.reset()

        val firstOutline = firstShape.createOutline(size, direction, density)
        val secondOutline = secondShape.createOutline(size, direction, density)

        // Copies the first outline into firstPath, with one call for each outline variant.
        when (firstOutline) {
            is d.a -> Path.s(firstPath, firstOutline.a)
            is d.c -> Path.l(firstPath, firstOutline.a)
            is d.b -> Path.m(firstPath, firstOutline.a)
        }
        // The second shape gets its own path, so the matrix below changes only that path.
        when (secondOutline) {
            is d.a -> Path.s(secondPath, secondOutline.a)
            is d.c -> Path.l(secondPath, secondOutline.a)
            is d.b -> Path.m(secondPath, secondOutline.a)
        }

        // Transform the second path by the current matrix values
        val matrixValues = matrixSource.value.values
        // A Matrix is created on first use and reused afterwards.
        if (secondPath.d == null) {
            secondPath.d = Matrix()
        }
        // The matrix is refilled from state on every call, so a changed value applies to the next
        // outline; the first shape is never transformed.
        CommonUtils.setMatrixValues(secondPath.d, matrixValues)
        secondPath.a.transform(secondPath.d)
        combinedPath.p(firstPath, secondPath, PathOperation.Union)
        return d.a(combinedPath)
    }
}
