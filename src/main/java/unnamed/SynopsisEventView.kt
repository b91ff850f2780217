package unnamed

import android.view.View
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.Flow

/**
 * A view binder that also exposes a stream of [UIEvent]s.
 */
interface SynopsisEventView : ViewBinder<View, ListDataModel> {
    /**
     * Stream of UI events produced by this view.
     */
    val uiEvents: Flow<UIEvent>
}
