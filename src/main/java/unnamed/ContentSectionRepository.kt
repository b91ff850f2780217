/*
 * Builds featured and promo section holders from one shared ContentSectionFactory at construction.
 */
package unnamed

import dk.torletro.content.models.contentsection.ContentSectionFactory

class ContentSectionRepository(factory: ContentSectionFactory) {
    val featuredSections = FeaturedSections(factory)
    val promoSections = PromoSections(factory)
}
