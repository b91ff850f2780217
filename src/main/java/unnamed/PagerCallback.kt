/*
 * Only kind decides what a tap does; every kind other than 1 does nothing.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.navigation.ui.ContentViewModel

/**
 * Called by a filter pager when it is tapped; kind 1 signals the view model's retry trigger, on
 * which the page opens its filter sheet.
 */
class PagerCallback(val kind: Int, val viewModel: ContentViewModel) : (ContentRequest) -> kotlin.Unit {
    override fun invoke(selected: ContentRequest) {
        if (kind == 1) {
            // tryEmit does not suspend, so it can be called from this plain, non-suspending
            // callback.
            viewModel.retryTriggerView.tryEmit(kotlin.Unit)
        }
    }
}
