/*
 * Contract that loads a ContentSection for a request and returns it as an RxJava Observable.
 */
package unnamed

import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.contentscreenloader.Request
import io.reactivex.Observable

interface ContentLoader<T : Request> {
  fun loadContent(contentId: T): Observable<ContentSection>
}
