/*
 * Domain model for a titled link to a path, with an optional icon key.
 */
package dk.torletro.content.models.pagelink

import unnamed.ContentItem

data class PageLink(
    override val id: String,
    override val title: String,
    val iconKey: String?,
    val path: String
): ContentItem
