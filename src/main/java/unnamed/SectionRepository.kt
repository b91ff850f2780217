/*
 * Picks the section loader for each content request and offers no change stream. loadSection
 * checks the shortcut template first, then the recordings output type, and sends everything else
 * to the placeholder loader.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.utils.OutputContentType
import dk.torletro.navigation.ui.contentsectionloader.FactorySectionLoader
import dk.torletro.navigation.ui.contentsectionloader.PlaceholderSectionLoader
import dk.torletro.navigation.ui.contentsectionloader.ShortcutSectionLoader
import io.reactivex.Observable

/**
 * The content repository of the content pages: each section loads through its section loader —
 * a shortcuts section through the shortcut loader, a recordings section through the factory
 * loader (the user's recordings), any other from the content service through the placeholder
 * loader. Nothing reports per-request changes, so a section is loaded again only when its page
 * reloads.
 */
class SectionRepository internal constructor(
    private val placeholderLoader: PlaceholderSectionLoader,
    private val factoryLoader: Lazy<FactorySectionLoader>,
    private val shortcutLoader: ShortcutSectionLoader,
) : ContentRepository {
    override fun loadSection(request: ContentRequest): Observable<ContentSection> = when {
        // The template test comes first, so a shortcut request goes to the shortcut loader
        // whatever its output type.
        request.template == ContentRequest.Template.PAGE_LINK_SHORTCUT -> shortcutLoader.loadSection(request)
        // The Lazy defers building the factory loader until the first recordings request.
        request.outputType == OutputContentType.OUT_NPVR_PROGRAMS -> factoryLoader.value.loadSection(request)
        else -> placeholderLoader.loadSection(request)
    }

    /**
     * never() emits nothing and never completes, so subscribers wait without an error.
     */
    override fun observeUpdates(request: ContentRequest): Observable<Any> = Observable.never()
}
