/*
 * Starts a platform drag from a view with no clip data, no local state and zero flags, and returns
 * whether it began.
 */
package unnamed

import android.view.View

object DragStarter {

    fun startDrag(view: View, drawShadowCallback: DragTransferData, data: DragShadowPainter): Boolean {
        return view.startDragAndDrop(
            null,
            data,
            null,
            0
        )
    }
}
