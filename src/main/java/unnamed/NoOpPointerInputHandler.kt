/*
 * Pointer input handler that returns at once without reading any events.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal object NoOpPointerInputHandler : PointerInputEventHandler {
    override suspend fun invoke(scope: PointerHandlerScope) {}
}
