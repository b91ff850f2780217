/*
 * Subscribes to the source's content on the IO scheduler and hands each list of items to the
 * callback on the main thread. The error callback does nothing.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Suppress("MemberVisibilityCanBePrivate")
class ContentSubscriber(
    val source: ContentSource
) {
    fun subscribe(
        onItems: (List<ContentItem>) -> Unit
    ) = source.content()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onItems(it) }, { })
}
