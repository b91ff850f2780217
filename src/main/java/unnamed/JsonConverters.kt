/*
 * Turns content section templates into flat strings and back, and joins or splits string lists,
 * all using "|" as the separator. serialize writes the template's simple class name first, then
 * its own values in constructor order. parse reads the first part to choose the subclass, then
 * rebuilds it from the later parts in the same order. So the two functions must change together,
 * and renaming a template subclass makes strings stored under the old name fail to parse.
 */
package unnamed

import com.google.gson.Gson
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection

class JsonConverters {
    /**
     * A Gson instance for each JsonConverters object; the companion functions here do not use it.
     */
    @JvmField val gson = Gson()

    companion object {
        @JvmStatic
        fun serialize(template: ContentSection.Template): String {
            val parts: List<Any> = when (template) {
                is ContentSection.Template.ContentCardPortrait -> listOf(template.size.name, template.layout.name, template.showRating)
                is ContentSection.Template.ContentCardLandscape -> listOf(template.size.name, template.layout.name)
                is ContentSection.Template.PageLinkText -> listOf(template.rowCount)
                is ContentSection.Template.ShortcutPageLink -> listOf(template.rowCount)
                is ContentSection.Template.PageLinkChannel -> listOf(template.layout.name)
                is ContentSection.Template.PageLinkRoundIcon,
                is ContentSection.Template.PageLinkRectangleIcon,
                is ContentSection.Template.NpvrQuotaBanner,
                is ContentSection.Template.PromoCard,
                is ContentSection.Template.HeaderFilter,
                is ContentSection.Template.Toggler -> emptyList()
                is ContentSection.Template.EmptyListCard,
                is ContentSection.Template.EmptyPageCard,
                is ContentSection.Template.EmptySubPageCard -> {
                    // The empty card templates are refused here, and parse has no branch for them
                    // either.
                    throw IllegalArgumentException("Template: $template cannot be cached")
                }
            }
            // The class name comes first, followed by the template's own values
            return (listOf(template.javaClass.simpleName) + parts).joinToString("|")
        }

        @JvmStatic
        fun parse(
            templateString: String
        ): ContentSection.Template {
            val parts = templateString.split("|")
            return when (parts[0]) {
                ContentSection.Template.ContentCardPortrait::class.java.simpleName -> {
                    // Parts 1 to 3 are size, layout and showRating, in the order serialize wrote
                    // them. toBoolean gives true only for "true" in any case, so any other text
                    // becomes false.
                    ContentSection.Template.ContentCardPortrait(
                        ContentRequest.CardSize.valueOf(parts[1]),
                        ContentRequest.CardLayout.valueOf(parts[2]),
                        parts[3].toBoolean(),
                    )
                }
                ContentSection.Template.ContentCardLandscape::class.java.simpleName -> {
                    ContentSection.Template.ContentCardLandscape(
                        ContentRequest.CardSize.valueOf(parts[1]),
                        ContentRequest.CardLayout.valueOf(parts[2])
                    )
                }
                ContentSection.Template.PageLinkText::class.java.simpleName -> {
                    ContentSection.Template.PageLinkText(parts[1].toInt())
                }
                ContentSection.Template.ShortcutPageLink::class.java.simpleName -> {
                    ContentSection.Template.ShortcutPageLink(parts[1].toInt())
                }
                ContentSection.Template.PageLinkRoundIcon::class.java.simpleName -> {
                    // Templates with no values are objects, so the same instance is returned.
                    ContentSection.Template.PageLinkRoundIcon
                }
                ContentSection.Template.PageLinkRectangleIcon::class.java.simpleName -> {
                    ContentSection.Template.PageLinkRectangleIcon
                }
                ContentSection.Template.PageLinkChannel::class.java.simpleName -> {
                    ContentSection.Template.PageLinkChannel(
                        ContentRequest.CardLayout.valueOf(parts[1])
                    )
                }
                ContentSection.Template.NpvrQuotaBanner::class.java.simpleName -> {
                    ContentSection.Template.NpvrQuotaBanner
                }
                ContentSection.Template.PromoCard::class.java.simpleName -> {
                    ContentSection.Template.PromoCard
                }
                ContentSection.Template.Toggler::class.java.simpleName -> {
                    ContentSection.Template.Toggler
                }
                ContentSection.Template.HeaderFilter::class.java.simpleName -> {
                    ContentSection.Template.HeaderFilter
                }
                else -> throw IllegalArgumentException("Wrong template class")
            }
        }

        @JvmStatic
        fun join(list: List<String>?): String {
            return list?.joinToString("|") ?: ""
        }

        @JvmStatic
        fun split(string: String?): List<String> {
            return string?.split("|") ?: emptyList()
        }
    }
}
