package unnamed

import io.reactivex.disposables.CompositeDisposable

/** The subscriptions a screen holds while its view lives; disposed with the view. */
typealias PlaybackSink = CompositeDisposable
