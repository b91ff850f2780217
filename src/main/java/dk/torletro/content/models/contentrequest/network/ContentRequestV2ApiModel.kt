/*
 * Holds the network shape of a content request: an optional header with title, subtitle and page
 * link, the request, output type and template strings, and an optional list of alternative sort
 * requests.
 */
package dk.torletro.content.models.contentrequest.network

import dk.torletro.content.models.pagelink.network.PageLinkApiModel

data class ContentRequestV2ApiModel(val header: HeaderApiModel?,
                                    val request: String,
                                    val outputType: String,
                                    val template: String,
                                    val layout: String?,
                                    val size: String?,
                                    val sortRequests: List<SortingRequestApiModel>?) {

    data class HeaderApiModel(val title: String,
                              val subtitle: String?,
                              val pagelink: PageLinkApiModel?)

    /**
     * Each sort option pairs a display title with its own request string, kept separate from the
     * outer request.
     */
    data class SortingRequestApiModel(val title: String, val request: String)
}
