/*
 * Receives drag enter and drop events; the drop handler returns a Boolean.
 */
package unnamed

import androidx.compose.ui.draganddrop.DragAndDropNode

interface DragTargetCallback {

    fun onDragEnter(drag: DragAndDropNode)

    fun onDragDrop(drag: DragAndDropNode): Boolean
}
