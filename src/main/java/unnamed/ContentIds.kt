/*
 * Picks a presenter factory for one content item from the section template and, for real content,
 * from the item's runtime type, then builds the presenter and sets its description flag.
 * Placeholder items and real items go through two separate template tables, so the same template
 * can map to different factories in each. Templates with no factory in a table throw instead of
 * falling back. DimensionPackage carries the template and display metrics in, and IdPartPackage
 * carries position and sort label through to the factory.
 */
package unnamed

import android.util.DisplayMetrics
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.series.Series
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.navigation.ui.npvr.ContentNpvrProgram
import dk.torletro.navigation.ui.npvr.ContentNpvrRecordingFolder
import dk.torletro.navigation.ui.placeholders.content.PlaceholderContent
import dk.torletro.navigation.ui.reminder.ContentReminder

/**
 * Translates a [ContentItem] into a [ContentPresenter]
 */
internal class ContentIds(private val creators: PresenterCreators) {

    /**
     * Builds the presenter for content, and a null useDescription counts as false. Throws
     * IllegalStateException or IllegalArgumentException when the template, or the item's type, has
     * no factory.
     */
    fun createPresenter(
                dimensionPackage: DimensionPackage, content: ContentItem,
                callback: (ContentItem) -> Unit,
                idParts: IdPartPackage, useDescription: Boolean?): ContentPresenter {
        val styleId = dimensionPackage.template
        // The placeholder check comes first, so a PlaceholderContent never reaches the type-based
        // lookup below, even for card templates.
        val creator: PresenterFactory<ContentItem> = if (content is PlaceholderContent) {
            // Used as an expression with no else branch, so it must cover every template kind, and
            // a new template forces a choice here.
            when (styleId) {
                is ContentSection.Template.ContentCardPortrait,
                is ContentSection.Template.ContentCardLandscape,
                is ContentSection.Template.EmptyListCard,
                is ContentSection.Template.PromoCard -> {
                    creators.placeholderRenderers.defaultIcons
                }
                is ContentSection.Template.PageLinkText -> {
                    creators.placeholderRenderers.seriesIcons
                }
                is ContentSection.Template.ShortcutPageLink -> {
                    creators.placeholderRenderers.textIcons
                }
                is ContentSection.Template.PageLinkChannel -> {
                    creators.placeholderRenderers.styles
                }
                is ContentSection.Template.PageLinkRoundIcon -> {
                    creators.placeholderRenderers.roundIcons
                }
                is ContentSection.Template.PageLinkRectangleIcon -> {
                    creators.placeholderRenderers.rectangleIcons
                }
                is ContentSection.Template.EmptyPageCard,
                is ContentSection.Template.EmptySubPageCard,
                is ContentSection.Template.NpvrQuotaBanner -> {
                    // These three templates have no loading placeholder, so a placeholder item in
                    // one of them fails here.
                    throw IllegalStateException("No loading placeholder registered for $styleId")
                }
                is ContentSection.Template.HeaderFilter -> {
                    throw IllegalStateException("HeaderFilter should be filtered out of presenters")
                }
                is ContentSection.Template.Toggler -> {
                    throw IllegalStateException("Toggler placeholder should be handled " +
                            "in the TogglerPresenterCreator")
                }
            }
        } else {
            when (styleId) {
                is ContentSection.Template.ContentCardPortrait,
                is ContentSection.Template.ContentCardLandscape,
                is ContentSection.Template.PromoCard -> {
                    // For card templates the factory depends on the item's type. For example, a
                    // Movie in a ContentCardPortrait section uses movieCreator, and any type not
                    // listed throws.
                    when (content) {
                        is Movie -> creators.movieCreator
                        is TvShow -> creators.tvShowCreator
                        is TvProgram -> creators.tvProgramCreator
                        is Series -> creators.seriesCreator
                        is ContentReminder -> creators.reminderCreator
                        is ContentNpvrProgram -> creators.npvrProgramCreator
                        is ContentNpvrRecordingFolder -> creators.npvrRecordingFolderCreator
                        else -> throw IllegalStateException("No content card creator registered " +
                                "for $content")
                    }
                }
                is ContentSection.Template.PageLinkChannel -> {
                    creators.channelCreator
                }
                is ContentSection.Template.EmptyListCard -> {
                    creators.emptyListCreator
                }
                is ContentSection.Template.PageLinkText -> {
                    creators.pageLinkTextCreator
                }
                is ContentSection.Template.PageLinkRoundIcon -> {
                    creators.pageLinkRoundIconCreator
                }
                is ContentSection.Template.ShortcutPageLink -> {
                    creators.shortcutPageLinkCreator
                }
                is ContentSection.Template.PageLinkRectangleIcon -> {
                    creators.pageLinkRectangleIconCreator
                }
                is ContentSection.Template.EmptyPageCard,
                is ContentSection.Template.EmptySubPageCard,
                is ContentSection.Template.Toggler,
                is ContentSection.Template.HeaderFilter,
                is ContentSection.Template.NpvrQuotaBanner -> {
                    // Real items in these templates are rejected with IllegalArgumentException,
                    // unlike the IllegalStateException thrown for placeholders.
                    throw IllegalArgumentException("The CardPresenterCreatorFactory does not " +
                            "handle $styleId templates")
                }
            }
        }

        // The chosen factory builds the presenter, and apply sets the description flag on it
        // before it is returned.
        return creator.createPresenter((dimensionPackage), content, callback, idParts)
                .apply {
                    enableDescription(useDescription ?: false)
                }
    }

    /**
     * Position and sort label, passed unchanged to the factory.
     */
    internal data class IdPartPackage(
        val position: Int,
        val sortLabel: String
    ) {
        /**
         * Gives the same fields in the same format as the generated data class toString.
         */
        override fun toString() = "IdPartPackage(position=$position, sortLabel=$sortLabel)"
    }

    /**
     * The template picks the factory, and the metrics are passed on to it.
     */
    data class DimensionPackage(val metrics: DisplayMetrics, val template: ContentSection.Template)
}
