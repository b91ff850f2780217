/*
 * Runs the app start for the startup screen. Each run posts Loading to state. When a connection is
 * present, the run zips a coroutine-backed Single with the use case's Single and passes the
 * combined result or the failure to handler objects that hold this view model. When offline, it
 * posts a NoNetwork event instead. The network-change subscription made at construction and each
 * run's observer are both added to the inherited disposables.
 */
package dk.torletro.startup.ui

import dk.soltanex.features.FeatureFlagsRefresher
import androidx.lifecycle.LiveData
import dk.torletro.startup.domain.StartupUseCase

import io.reactivex.internal.observers.ConsumerSingleObserver

import unnamed.DisposableViewModel
import unnamed.ConnectivityChecker
import kotlinx.coroutines.rx2.rxSingle
import unnamed.NetworkChangeConsumer
import unnamed.StartupConnector
import unnamed.Event
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import unnamed.SettingsStore
import unnamed.StartupErrorConsumer
import unnamed.StartupErrorHandler
import unnamed.StartupEvent
import unnamed.StartupResultZipper
import unnamed.StartupState
import unnamed.StartupSuccessConsumer
import unnamed.StartupSuccessHandler
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

class StartupViewModel(
    val startupUseCase: StartupUseCase,
    val connectivityChecker: ConnectivityChecker,
    networkEvents: StartupConnector,
    val settingsStore: SettingsStore,
    val featureFlags: FeatureFlagsRefresher,
    val features: FeatureFlagsRefresher,
) : DisposableViewModel() {

    val state = MutableLiveData<StartupState>()
    val events = MutableLiveData<Event<StartupEvent>>()

    /**
     * Checked at the top of startup(). While it is false, any call returns at once, before the
     * Loading post.
     */
    var active = true

    /**
     * Runs the start whenever it becomes active, that is when the startup screen observes it.
     */
    val startup: LiveData<kotlin.Unit> = object : LiveData<kotlin.Unit>() {
        // LiveData calls onActive each time it goes from zero active observers to at least one. So
        // the start runs again whenever the screen starts observing anew.
        override fun onActive() {
            startup()
        }
    }

    init {
        val observer = networkEvents.subscribe(NetworkChangeConsumer(5, this))
        disposables.add(observer)
    }

    fun startup() {
        if (!active)
            return

        state.postValue(StartupState.Loading)

        if (connectivityChecker.isConnected()) {
            // Zip emits only after both Singles succeed. If either one fails, the error goes to
            // onError and the other result is dropped. Work subscribes on the IO pool, and results
            // arrive on the main thread.
            val observable = Single
                .zip(
                    rxSingle(block = StartupViewModelStartupClosure(this)),
                    startupUseCase.build(),
                    StartupResultZipper(3),
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val onSuccess = StartupSuccessConsumer(5, StartupSuccessHandler(8, this))
            val onError = StartupErrorConsumer(5, StartupErrorHandler(3, this))
            val observer = ConsumerSingleObserver(onSuccess, onError)
            observable.subscribe(observer)
            disposables.add(observer)
        } else {
            // The state stays at Loading in this case, because only the event is posted.
            events.postValue(Event(StartupEvent.NoNetwork))
        }
    }
}
