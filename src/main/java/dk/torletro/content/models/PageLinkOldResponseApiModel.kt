/*
 * Wraps a list of old-style page links, empty by default.
 */
package dk.torletro.content.models

import dk.torletro.content.models.pagelinkold.network.PageLinkOldApiModel

data class PageLinkOldResponseApiModel(
    val pagelinks: List<PageLinkOldApiModel> = emptyList()
)
