/*
 * Tells the older sort screen that a channel moved, through a PublishSubject that emits Unit.
 */
package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The older sort screen's shared state: channelsSubject tells that a channel was moved (the new order is the list's). */
class ChannelSortViewModel : ViewModel() {
    @JvmField
    val channelsSubject = ChannelsChanged()

    class ChannelsChanged {
        private val subject = PublishSubject.create<kotlin.Unit>()

        @JvmField
        val changes: Observable<kotlin.Unit> = subject

        // The list passed in is ignored; subscribers get only Unit, and only those subscribed at
        // that moment receive it.
        fun onNext(channels: List<ChannelItem>?) = subject.onNext(kotlin.Unit)
    }
}
