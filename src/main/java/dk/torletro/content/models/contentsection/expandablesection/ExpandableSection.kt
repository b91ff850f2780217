/*
 * Describes a content section that also exposes a total item count and an optional request used to
 * expand it.
 */
package dk.torletro.content.models.contentsection.expandablesection

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection

interface ExpandableSection : ContentSection {
    val totalCount: Int
    val expandRequest: ContentRequest?
}
