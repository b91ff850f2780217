/*
 * Picks the Request a content screen loader runs for a section. createRequest only reads its
 * arguments and returns one Request kind, without side effects. position matters only when the
 * request has filters, and delayContentSectionCount only when a null request is loaded by its
 * section id.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.section.Section
import dk.torletro.content.utils.OutputContentType
import dk.torletro.navigation.ui.contentscreenloader.Request

/**
 * A stateless singleton, so it can be called from anywhere without setup.
 */
internal object ContentScreenRequestFactory {

    /**
     * Filter requests win first, then a null request is routed by section id, and otherwise the
     * request's output type decides.
     */
    fun createRequest(
        sectionId: String,
        sectionTitle: String,
        outputContentType: OutputContentType?,
        request: ContentRequest?,
        position: Int?,
        delayContentSectionCount: Int,
    ): Request {
        //Show a custom screen per filter type (if we can find filters)
        if (request != null && request.filterRequests != null && request.filterRequests!!.isNotEmpty()) {
            // A null position picks the first filter; a non-null one must be a valid index, or
            // this throws.
            val filterRequest = if (position == null) request.filterRequests!!.first() else request.filterRequests!![position]
            // The whole list goes with the chosen filter, so the filter screen gets every filter
            // and not only the picked one.
            val filterRequests = request.filterRequests
            return Request.Filter(filterRequest, filterRequests)
        }

        // A request whose filter list is null or empty skips the filter branch and does not come
        // here; it goes on to the output-type check below.
        if (request == null) {
            // Ids are matched with contains, not equality, and the first match wins. For example,
            // an id that contains both the scheduled and the child-reminders ids gives
            // ExpandedNpvr(SCHEDULED).
            return when {
                //Custom screen for the npvr part of the section
                sectionId.contains(Section.GUID_MY_PAGE_RECORDINGS_RECORDED) ->
                    Request.ExpandedNpvr(Request.NpvrScreen.ALL, sectionTitle)

                // The suffixed ids must be tested before the bare prefix, since the bare id is
                // contained in both and would match first.
                sectionId.contains(Section.GUID_MY_PAGE_RECORDINGS_SCHEDULED) ->
                    Request.ExpandedNpvr(Request.NpvrScreen.SCHEDULED, sectionTitle)

                // The plain recordings id has no screen of its own and gets an empty request.
                sectionId.contains(Section.GUID_MY_PAGE_RECORDINGS) ->
                    Request.Empty

                sectionId.contains(Section.GUID_MY_PAGE_CHILD_REMINDERS) ->
                    Request.Reminders(sectionTitle)

                // Without an output type the section is loaded by id, passing the delay count
                // along.
                outputContentType == null -> Request.Id(sectionId, delayContentSectionCount)
                else -> Request.PageLink(sectionId, outputContentType)
            }
        }

        //Custom screen for the npvr section
        return if (request.outputType == OutputContentType.OUT_NPVR_PROGRAMS) {
            // Programme output of this type gets the latest-recordings screen instead of a generic
            // content screen.
            Request.ExpandedNpvr(Request.NpvrScreen.LATEST, sectionTitle)
        } else {
            // Any other output type, null included, shows the request's content as it is.
            Request.Content(request)
        }
    }
}
