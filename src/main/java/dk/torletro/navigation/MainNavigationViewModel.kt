/*
 * Loads the bottom navigation menu and the start page once, when the view model is created, and
 * routes menu selections to navigation destinations. The init coroutine fills menuItems,
 * selectedItem and startPage from NavigationRepository. navigateTo then reads menuItems for a
 * page-view title and startPage to decide whether to pop the back stack first. It picks a
 * NavController action per menu id, gating live TV and the TV guide on current connectivity.
 * Settings is not navigated here; it is emitted on navigationEvents for a collector to handle.
 * selectedNavItemId records the chosen id and is written by navigateTo.
 */
package dk.torletro.navigation

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import dk.torletro.connectivity.ConnectivityListener
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.ui.ContentScreenArgs
import dk.torletro.tracking.core.PageViewTrackerEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.EventListener
import unnamed.EventLogger
import unnamed.HomeIconMapper
import unnamed.NavigationDestinationListener
import unnamed.MenuItem
import unnamed.NavOptionsFactory
import unnamed.NavigationRepository
import unnamed.PopUpAction
import unnamed.SessionObserver
import unnamed.ToastHelper
import unnamed.UserInfoRepository
import yiuo.mobile.tv.R

class MainNavigationViewModel(
        private val navigationRepository: NavigationRepository,
        private val itemMapper: HomeIconMapper,
        private val userInfoProvider: UserInfoRepository,
        private val connectivityMonitor: ConnectivityListener,
        eventLogger: EventLogger,
        private val pageViewTracker: EventListener,
) : ViewModel() {

    private val pageFlow = eventLogger.pages

    /**
     * Holds at most five items, and stays empty until the init coroutine loads the menu, or for
     * good if that load fails.
     */
    private val _menuItems = MutableStateFlow<List<MenuItem>>(emptyList())
    val menuItems = _menuItems.asStateFlow()

    /**
     * Taken from the uncapped list, so it is the first item the server sent, or Home when the
     * fallback list is used.
     */
    private val _selectedItem = MutableStateFlow<MenuItem?>(null)
    val selectedItem = _selectedItem.asStateFlow()

    /**
     * Holds the start page id and its loaded page item; both stay null until that page item loads
     * successfully.
     */
    private val _observeStartPageNavigationEvent =
            MutableStateFlow<Pair<String?, NavigationPageItem?>>(Pair(null, null))
    val startPage = _observeStartPageNavigationEvent.asStateFlow()

    val selectedNavItemId = mutableStateOf(NavigationItem.GUID_HOME)

    /**
     * Has no replay or buffer, so emit waits for the current collectors and the event is dropped
     * when nobody is collecting.
     */
    private val _navigationEvents = MutableSharedFlow<NavigationAction>()
    val navigationEvents: SharedFlow<NavigationAction> = _navigationEvents

    private val sessionObserver = SessionObserver(this)

    /** Marks the bottom-bar item of each destination the nav host shows. */
    val destinationChangedListener = NavigationDestinationListener(this)

    init {
        viewModelScope.launch {
            // If this call fails, the menu and start page are left at their initial values and
            // only a debug log is written.
            val navigationResult = navigationRepository.getNavigationMenuItems()
            navigationResult.getOrNull()?.let { navigation ->
                val items =
                        when {
                            // A null server title becomes an empty string, which navigateTo then
                            // reports as the page name.
                            navigation.menuItems.isNotEmpty() -> navigation.menuItems.map { menuItem ->
                                MenuItem(menuItem.guid, menuItem.title ?: "", itemMapper.getIconResource(menuItem.guid))
                            }
                            else -> listOf(
                                MenuItem(NavigationItem.GUID_HOME,"Hjem", itemMapper.getIconResource(NavigationItem.GUID_HOME)),
                                MenuItem(NavigationItem.GUID_SEARCH,"Søg", itemMapper.getIconResource(NavigationItem.GUID_SEARCH)),
                                MenuItem(NavigationItem.GUID_LIVE,"Live TV", itemMapper.getIconResource(NavigationItem.GUID_LIVE)),
                                MenuItem(NavigationItem.GUID_TV_GUIDE,"Tv-guide", itemMapper.getIconResource(NavigationItem.GUID_TV_GUIDE)),
                                MenuItem(NavigationItem.GUID_MY_PAGE,"Min-side", itemMapper.getIconResource(NavigationItem.GUID_MY_PAGE)),
                            )
                        }
                // For example, seven server items show the first five; the fallback list has
                // exactly five.
                val maxMenuItemCount: Int = 5
                _menuItems.value = items.take(maxMenuItemCount)
                _selectedItem.value = items.getOrNull(0)
                // A missing start page id falls back to Home, so the page lookup below always gets
                // an id.
                val startPageId = navigation.startPageId ?: NavigationItem.GUID_HOME

                // startPage is only set on success; on failure, navigateTo treats Home as the
                // start page.
                navigationRepository.getNavigationPageItem(startPageId, null).onSuccess {
                    _observeStartPageNavigationEvent.value = Pair(startPageId, it)
                }.onFailure {
                    // The logged id is the raw server value, so it reads null when the Home
                    // fallback was requested.
                    Timber.d(IllegalStateException("Navigation error - Failed to get page item ${navigation.startPageId}"))
                }
            }
            navigationResult.exceptionOrNull()?.let {
                Timber.d(IllegalStateException("Navigation error - failed to get menu item. ${it.message}"))
            }
        }
    }

    /**
     * Dispatches on the menu id; only the live, TV guide and fallback branches send page views. A
     * NAV_ITEM_ID string is attached to every navigation so the destination knows which item
     * opened it.
     */
    fun navigateTo(navController: NavController, navItemId: String, context: Context) {

        // Falls back to an empty title when the id is not among the (capped) menu items.
        val navItemTitle = menuItems.value.firstOrNull { it.id == navItemId }?.title ?: ""

        when (navItemId) {
            NavigationItem.GUID_LIVE -> {
                // Checks the status once at tap time; offline shows a toast and returns, so no
                // selection change and no page view.
                if (connectivityMonitor.currentStatus() == ConnectivityListener.ConnectivityStatus.Available) {
                    selectedNavItemId.value = navItemId
                    val args = Bundle()
                    args.putString("NAV_ITEM_ID", navItemId)
                    navController.navigate(
                        R.id.action_contentFragment_to_channelsFragment,
                        args,
                        NavOptionsFactory.create(PopUpAction(navController))
                    )
                } else {
                    ToastHelper.show(context, context.getString(R.string.NetworkNoConnectionTitle))
                    return
                }
                pageViewTracker.track(
                    PageViewTrackerEvent.PageViewEvent(
                        pageName = navItemTitle,
                        pageType = PageViewTrackerEvent.PageType.RootPage
                    )
                )
            }
            // Search changes the selection but sends no page view event.
            NavigationItem.GUID_SEARCH -> {
                selectedNavItemId.value = navItemId
                val args = Bundle()
                args.putString("NAV_ITEM_ID", navItemId)
                navController.navigate(
                    R.id.action_contentFragment_to_searchFragment,
                    args,
                    NavOptionsFactory.create(PopUpAction(navController))
                )
            }
            // The selection is left unchanged; the settings screen is opened by whoever collects
            // navigationEvents.
            NavigationItem.GUID_SETTINGS -> {
                viewModelScope.launch {
                    _navigationEvents.emit(NavigationAction.OpenSettings)
                }
            }
            // Online, the selection and page view are recorded at once, before the coroutine below
            // decides whether to navigate.
            NavigationItem.GUID_TV_GUIDE -> {
                if (connectivityMonitor.currentStatus() == ConnectivityListener.ConnectivityStatus.Available) {
                    selectedNavItemId.value = navItemId
                    viewModelScope.launch {
                        userInfoProvider.getUserInfo().also {
                            val airingChannels = it?.allowedChannels
                            // Only a non-null empty channel list blocks the guide; null user info
                            // or null channels still navigate.
                            if (airingChannels != null && airingChannels.isEmpty()) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.SynopsisNotStreamableTitle),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val args = Bundle()
                                args.putString("NAV_ITEM_ID", navItemId)
                                navController.navigate(
                                    R.id.content_action_to_epg,
                                    args,
                                    NavOptionsFactory.create(PopUpAction(navController))
                                )
                            }
                        }
                    }
                    pageViewTracker.track(
                        PageViewTrackerEvent.PageViewEvent(
                            pageName = navItemTitle,
                            pageType = PageViewTrackerEvent.PageType.RootPage
                        )
                    )
                } else {
                    // Offline leaves selectedNavItemId unchanged and sends no page view.
                    ToastHelper.show(context, context.getString(R.string.NetworkNoConnectionTitle))
                }
            }
            else -> {  selectedNavItemId.value = navItemId
                // Navigating to the start page again pops the current back stack entry first
                if (navItemId == (startPage.value.first ?: NavigationItem.GUID_HOME)) {
                    navController.popBackStack()
                }

                val catName = ""
                val contentScreenArg = ContentScreenArgs(
                    sectionId = navItemId,
                    position = 0,
                    enabled = false,
                    count = 0,
                    extra = R.drawable.ic_menu_icon,
                    title = catName,
                )
                // The same arguments are retried against the content destination id directly if
                // the action navigation throws.
                try {
                    val args = Bundle()
                    args.putParcelable(ContentScreenArgs::class.java.name, contentScreenArg)
                    args.putString("NAV_ITEM_ID", navItemId)
                    navController.navigate(
                        R.id.action_contentFragment_to_contentFragment,
                        args,
                        NavOptionsFactory.create(PopUpAction(navController))
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Navigation error")
                    val args = Bundle()
                    args.putParcelable(ContentScreenArgs::class.java.name, contentScreenArg)
                    args.putString("NAV_ITEM_ID", navItemId)
                    navController.navigate(
                        R.id.contentFragment,
                        args,
                        NavOptionsFactory.create(PopUpAction(navController))
                    )
                }
            }
        }
    }

    /**
     * One-shot commands delivered through navigationEvents instead of state.
     */
    sealed class NavigationAction {
        data object OpenSettings : NavigationAction()
    }
}
