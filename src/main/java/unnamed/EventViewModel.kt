package unnamed

import dk.soltanex.coroutine.SingleRunningScope
import dk.torletro.synopsis.domain.EventInteractor

internal class EventViewModel(
    private val interactor: EventInteractor,
) : BaseViewModel() {

    val state = interactor.viewState
    val actions = interactor.actions

    /**
     * Hands the interactor a scope tied to this view model, wrapped in SingleRunningScope.
     */
    init {
        interactor.coroutineScope = SingleRunningScope(coroutineScopeOf(this))
    }

    /** The page's intents and the view's events go to the interactor. */
    fun sendEvent(event: ViewEvent) = interactor.reduce(event)
}
