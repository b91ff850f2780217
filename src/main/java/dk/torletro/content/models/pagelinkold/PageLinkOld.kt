/*
 * Domain page link with an id, a title and the content requests it points to.
 */
package dk.torletro.content.models.pagelinkold

import dk.torletro.content.models.contentrequest.ContentRequest
import unnamed.ContentItem

data class PageLinkOld(
    override val id: String,
    override val title: String,
    val requests: List<ContentRequest>,
) : ContentItem
