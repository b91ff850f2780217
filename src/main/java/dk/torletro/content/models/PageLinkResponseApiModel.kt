/*
 * Wraps a list of page links, defaulting to an empty list.
 */
package dk.torletro.content.models

import dk.torletro.content.models.pagelink.network.PageLinkApiModel

data class PageLinkResponseApiModel(
    val pagelinks: List<PageLinkApiModel> = emptyList()
)
