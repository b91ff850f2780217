package unnamed

import dk.soltanex.coroutine.SingleRunningScope
import dk.torletro.synopsis.domain.EventInteractor

internal class EventViewModel(
    private val interactor: EventInteractor,
) : BaseViewModel() {

    val stateFlow = interactor.viewState
    val eventFlow = interactor.actions

    /**
     * Hands the interactor a scope tied to this view model, wrapped in SingleRunningScope.
     */
    init {
        interactor.coroutineScope = SingleRunningScope(coroutineScopeOf(this))
    }
}
