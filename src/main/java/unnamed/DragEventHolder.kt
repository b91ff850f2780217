/*
 * Plain wrapper that carries one Android DragEvent as a read-only property.
 */
package unnamed

import android.view.DragEvent

class DragEventHolder(
    val event: DragEvent
)
