package unnamed

import android.annotation.SuppressLint
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Starts loading channels in the background when start is called.
 */
class StartupLoader(val source: EpgRepository) : StartableSource {

    @SuppressLint("CheckResult")
    override fun start() {
        val scheduler = SchedulerProvider.background
        // Subscribing and observing on the same background scheduler keeps the handlers off the
        // main thread. The subscription result is not kept, so nothing cancels it.
        source.loadChannels()
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(
                ConsumerSingleObserver(
                    SuccessConsumer(0, SuccessHandler(2)),
                    ErrorConsumer(1, ErrorHandler(3))
                )
            )
    }
}
