/*
 * Runs the startup pre-check and publishes the outcome through two LiveData fields: preCheckState
 * for the screen state and preCheckResult for one-shot results. Each check refreshes feature flags
 * under a seven-second timeout while the fallback use case runs, and once both finish it maps the
 * fallback state to a result on the main thread. Checks start at construction and on each emission
 * of the startup connector, and every subscription is kept in the shared disposables.
 */
package dk.torletro.startup.ui

import dk.soltanex.features.FeatureFlagsRefresher
import dk.torletro.connectivity.ConnectivityListener
import dk.torletro.connectivity.ConnectivityListener.ConnectivityStatus
import dk.torletro.startup.domain.StartupPreCheckState
import dk.torletro.base.utils.network.NetworkState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxCompletable
import unnamed.DisposableViewModel
import unnamed.Event
import unnamed.FallbackCheckUseCase
import unnamed.FragmentEventHandler
import unnamed.NetworkMonitor
import unnamed.PreCheckResult
import unnamed.StartupCheckViewState
import unnamed.StartupConnector
import androidx.lifecycle.MutableLiveData

class StartupCheckViewModel(
    private val features: FeatureFlagsRefresher,
    private val fallbackUseCase: FallbackCheckUseCase,
    startupConnector: StartupConnector,
    private val networkMonitor: NetworkMonitor,
    private val connectionInfo: ConnectivityListener
) : DisposableViewModel() {

    val preCheckState: MutableLiveData<StartupCheckViewState> = MutableLiveData()
    val preCheckResult: MutableLiveData<Event<PreCheckResult>> = MutableLiveData()

    init {
        // The subscription is kept in disposables so it stops together with the view model.
        val subscription = startupConnector.subscribe { preCheck() }
        disposables.add(subscription)
        preCheck()
        // Losing the network shows the offline state; getting it back runs the check again
        // (FragmentEventHandler).
        val networkChanges = networkMonitor.onlineChanges()
            .map { if (it) NetworkState.CONNECTED else NetworkState.DISCONNECTED }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { FragmentEventHandler(3, this).invoke(it) }
        disposables.add(networkChanges)
    }

    fun preCheck() {
        preCheckState.value = StartupCheckViewState.Loading
        // A failing or slow feature refresh must not block the startup check
        val completable = rxCompletable { features.refresh() }
            .timeout(7, TimeUnit.SECONDS, Schedulers.computation())
            .doOnError { it.printStackTrace() }
            .onErrorComplete()
            .toSingleDefault(Unit)
        val eventObs = fallbackUseCase.build()
        // zip waits for both sources and keeps only the fallback state; the refresh can never fail
        // the zip, because its errors become completion and then Unit.
        val combine = Single.zip(
            completable,
            eventObs,
            BiFunction<Unit, StartupPreCheckState, StartupPreCheckState> { _, state -> state }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::publishPreCheck)
        disposables.add(combine)
    }

    private fun publishPreCheck(result: StartupPreCheckState) {
        // The offline test comes first, so being offline reports Offline whatever the fallback
        // state; a Success without Available connectivity only changes the view state and sends no
        // event, and any other state type publishes nothing.
        when {
            networkMonitor.isOffline() -> preCheckResult.value = Event(PreCheckResult.Offline)
            result is StartupPreCheckState.Success -> {
                if (connectionInfo.currentStatus() == ConnectivityStatus.Available) {
                    preCheckResult.value = Event(PreCheckResult.Available)
                } else {
                    preCheckState.value = StartupCheckViewState.Unavailable
                }
            }
            result is StartupPreCheckState.Failure -> preCheckResult.value = Event(PreCheckResult.Failure)
        }
    }

}
