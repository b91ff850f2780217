/*
 * Network form of a page link. The title defaults to empty, and requests may be null.
 */
package dk.torletro.content.models.pagelinkold.network

import dk.torletro.content.models.contentrequest.network.ContentRequestApiModel

data class PageLinkOldApiModel(
    val guid: String,
    val title: String = "",
    val requests: List<ContentRequestApiModel>?
)
