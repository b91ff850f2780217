/*
 * Holds a section's fetched items and a total count, and can expire like any Expirable.
 */
package dk.torletro.content.models.contentrequest

import dk.torletro.content.models.expirable.Expirable
import unnamed.ContentItem

interface ContentSectionData : Expirable {
    val data: List<ContentItem>
    val totalCount: Int
}
