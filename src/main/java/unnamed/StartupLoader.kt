/*
 * Starts the EPG channel load in the background and ignores the result; failures are only printed.
 */
package unnamed

import android.annotation.SuppressLint
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class StartupLoader(val source: EpgRepository) : StartableSource {

    @SuppressLint("CheckResult")
    override fun start() {
        val scheduler = Schedulers.io()
        // Subscription and observation both run on the io scheduler. No disposable is kept, so
        // this code cannot cancel the load.
        source.loadChannels()
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(
                ConsumerSingleObserver(
                    Consumer { },
                    Consumer { error -> error.printStackTrace() }
                )
            )
    }
}
