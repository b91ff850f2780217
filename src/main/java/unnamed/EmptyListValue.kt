/*
 * Holds one placeholder for the recordings list and one for the favourites list; each turns an
 * empty section into a copy that shows a single explanatory card.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.placeholders.emptylist.EmptyListContent

/**
 * The empty-list placeholders of the sections that list the user's own recordings and favourites
 * (SectionLoader.SectionPlaceholders picks one by the request's URL).
 */
class EmptyListValue(val recordings: EmptyListPlaceholder, val favorites: EmptyListPlaceholder)

/** Gives an empty section one card, of the section's card size, that says why it is empty. */
class EmptyListPlaceholder(@StringRes private val titleRes: Int, @DrawableRes private val imageRes: Int) {
    /**
     * copy keeps every other field of the section; only the template becomes an EmptyListCard of
     * the given size, and the content becomes exactly one item.
     */
    fun create(section: ContentSection, size: ContentRequest.CardSize): ContentSection =
        section.copy(
            template = ContentSection.Template.EmptyListCard(size),
            content = listOf(EmptyListContent(titleRes, imageRes)),
        )
}
