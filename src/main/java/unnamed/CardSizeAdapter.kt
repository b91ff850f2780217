/*
 * Contract for producing a ContentSection adapted to a given ContentRequest card size.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection

interface CardSizeAdapter {
    fun adaptToCardSize(contentSection: ContentSection, cardSize: ContentRequest.CardSize): ContentSection
}
