package unnamed

import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.contentscreenloader.Request

/**
 * Loads a ContentSection for the given request.
 */
internal interface ContentLoader<T : Request> {
  fun loadContent(contentId: T): LoadResult<ContentSection>
}
