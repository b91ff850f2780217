/*
 * A tapped tab's group action is posted as ItemClicked. Taps while the selector is disabled are
 * dropped, and tryEmit never waits for the flow.
 */
package unnamed

import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.tab.TabSelectorView
import kotlinx.coroutines.flow.MutableSharedFlow

/** A tapped tab of [view]: its TabSelected action, as the page's event. */
internal class TabEventListener(
    private val view: TabSelectorView,
    private val eventFlow: MutableSharedFlow<UIEvent>,
) : (EpisodeGroup) -> kotlin.Unit {
    override fun invoke(group: EpisodeGroup) {
        if (view.isEnabled) eventFlow.tryEmit(UIEvent.ItemClicked(group.action))
    }
}
