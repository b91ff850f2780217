/*
 * Turns a tap on a content tile into an ItemClicked event carrying the tile's action; an item that
 * isn't a ContentTileDataModel fails the cast.
 */
package unnamed

import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** A tapped content tile: its action, as the page's event. */
class ContentEventEmitter(private val eventFlow: MutableSharedFlow<UIEvent>) : (CallbackListItem) -> kotlin.Unit {
    override fun invoke(item: CallbackListItem) {
        eventFlow.tryEmit(UIEvent.ItemClicked((item as ContentTileDataModel).action))
    }
}
