package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.navigation.ui.ContentViewModel
import dk.torletro.navigation.ui.contentscreenloader.Request

/**
 * Called by a filter pager with the filter the user moved to; kind 1 loads that filter in the
 * view model, keeping the list of filters of its current request.
 */
class PagerCallback(val kind: Int, val viewModel: ContentViewModel) : (ContentRequest) -> kotlin.Unit {
    override fun invoke(selected: ContentRequest) {
        val current = viewModel.request
        if (kind == 1 && current is Request.Filter) {
            viewModel.updateRequest(Request.Filter(selected, current.filterRequests))
        }
    }
}
