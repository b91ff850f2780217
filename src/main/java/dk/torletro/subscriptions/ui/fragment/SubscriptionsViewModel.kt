/*
 * Loads the repository's subscriptions once, with the selected one first, and exposes them, a
 * service-id flow and a login-completed flag as StateFlows. Selecting a subscription branches on
 * startingPoint. The settings path waits for login and refreshed feature flags before it stores
 * the id, while the login path hands the id to the interactor's callback and raises
 * loginCompleted.
 */
package dk.torletro.subscriptions.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.soltanex.features.FeatureFlagsRefresher
import dk.torletro.subscriptions.SubscriptionUiInteractor
import dk.torletro.subscriptions.data.model.TvSubscription
import dk.torletro.subscriptions.ui.activity.SubscriptionsActivity
import dk.torletro.tracking.mixpanel.events.SelectTvSubscriptionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.EventListener
import unnamed.LogoutEvent
import unnamed.LoginManager
import unnamed.ServiceIdFlowProvider
import unnamed.SubscriptionsRepository
import unnamed.SubscriptionsUiInteractorImpl
import unnamed.UserSession

class SubscriptionsViewModel(
    private val interactor: SubscriptionUiInteractor,
    val subscriptionRepository: SubscriptionsRepository,
    private val userSession: UserSession,
    private val featureToggles: FeatureFlagsRefresher,
    private val analyticsTracker: EventListener,
    private val logoutUseCase: LoginManager,
    serviceIdFlowProvider: ServiceIdFlowProvider
) : ViewModel() {

    /**
     * Read only when a selection coroutine runs, so callers set it before calling
     * selectSubscription to reach the login branch.
     */
    var startingPoint: StartingPoint = StartingPoint.SETTINGS

    private val subscriptionsState = MutableStateFlow<List<TvSubscription>>(emptyList())

    val subscriptions: StateFlow<List<TvSubscription>> = subscriptionsState

    /**
     * Starts as false. The upstream stays collected for 5 seconds after the last subscriber
     * leaves, and the cached value never expires.
     */
    val serviceIdFlow = serviceIdFlowProvider.flow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE), false)


    private val loginCompletedState = MutableStateFlow(false)
    val loginCompleted: StateFlow<Boolean> = loginCompletedState

    /**
     * Falls back to INITIAL_INDEX (0) when no entry matches; for example, an empty list gives -1
     * and so 0.
     */
    val selectedIndex: Int
        get() = subscriptions.value.indexOfFirst { it.serviceId == subscriptionRepository.getServiceId() }
            .takeIf { it >= 0 } ?: SubscriptionsActivity.INITIAL_INDEX

    enum class StartingPoint {
        SETTINGS, LOGIN
    }

    init {
        viewModelScope.launch {
            // sortedWith is stable, so the subscriptions other than the selected one keep the
            // repository's order.
            val list = subscriptionRepository.getSubscriptions()
                .sortedWith(ServiceIdComparator(this@SubscriptionsViewModel))

            subscriptionsState.value = list
        }
    }

    fun logout() {
        // Runs in a new MainScope rather than viewModelScope, so the work is not cancelled when
        // the view model is cleared.
        MainScope().launch(Dispatchers.Main) {
            subscriptionRepository.setServiceId("")
            analyticsTracker.track(LogoutEvent)
            logoutUseCase.logout()
        }
    }

    fun selectSubscription(subscriptionId: String) {
        MainScope().launch(Dispatchers.Main) {

            when (startingPoint) {
                StartingPoint.SETTINGS -> selectSubscriptionFromSettings(subscriptionId)
                StartingPoint.LOGIN -> {
                    val startingPoint = SelectTvSubscriptionEvent.SelectTvSubscriptionStartingPoint.LOGIN
                    analyticsTracker.track(SelectTvSubscriptionEvent(startingPoint))

                    (interactor as SubscriptionsUiInteractorImpl).serviceIdCallback?.invoke(subscriptionId)
                    // Set even when serviceIdCallback is null, so observers see completion whether
                    // or not the id was delivered.
                    loginCompletedState.value = true
                }
            }
        }
    }

    /**
     * Stores the id only after login has resolved and the feature flags are refreshed, with each
     * step suspending in turn.
     */
    private suspend fun selectSubscriptionFromSettings(subscriptionId: String) {
        analyticsTracker.track(SelectTvSubscriptionEvent(SelectTvSubscriptionEvent.SelectTvSubscriptionStartingPoint.LOGIN))
        userSession.awaitLogin()
        featureToggles.refresh()
        subscriptionRepository.setServiceId(subscriptionId)
    }
}
