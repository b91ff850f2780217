/*
 * Produces a section's items as a new list holding one fresh PlaceholderContent on each call.
 */
package unnamed

import dk.torletro.content.models.contentsection.ContentSectionFactory
import dk.torletro.navigation.ui.placeholders.content.PlaceholderContent

class PlaceholderSectionFactory(sectionFactory: ContentSectionFactory): SectionItemFactory(sectionFactory) {

    override fun createItems(): List<ContentItem> {
        val items = ArrayList<ContentItem>(1)
        items.add(PlaceholderContent())
        return items
    }
}
