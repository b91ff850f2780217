package unnamed

import android.graphics.Matrix
import android.view.View

/**
 * An implementation of [CoordinateMapper] for the Android View system.
 */
class ViewCoordinateMapper : CoordinateMapper {

    /**
     * Reused on every call to avoid allocating; calls must not overlap.
     */
    @JvmField
    val matrix = Matrix()

    @JvmField
    val location = IntArray(2)

    override fun transformToWindow(view: View, coordinates: FloatArray) {
        matrix.reset()
        // The matrix maps view-local coordinates to the view's global coordinates.
        view.transformMatrixToGlobal(matrix)
        // Find the root view to work out the screen coordinates of the window's origin.
        var rootView = view
        var parent = rootView.parent
        // Walks up the parents until one is no longer a View, which leaves the topmost view.
        while (parent is View) {
            rootView = parent
            parent = rootView.parent
        }
        rootView.getLocationOnScreen(location)
        val rootX = location[0]
        val rootY = location[1]
        // Position of the root view within its window.
        rootView.getLocationInWindow(location)
        // Apply the offset to the matrix to transform from the view's coordinates directly to window coordinates.
        matrix.postTranslate((location[0] - rootX).toFloat(), (location[1] - rootY).toFloat())
        // The coordinates array is overwritten in place.
        matrix.applyTo(coordinates)
    }
}
