/*
 * Supplies drawer and toolbar menu data through LiveData. The drawer list loads once at
 * construction, from the cached menu if there is one and otherwise from the config service, off
 * the main thread. The toolbar list is built at once.
 */
package dk.torletro.tvuniverse.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import datamanager.models.Menu
import dk.torletro.navigation.ToolbarMenuItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.ConfigurationRepository
import timber.log.Timber
import yiuo.mobile.tv.R

/**
 * The older navigation screen's menus: the drawer lists the pages of the older menu (the backend's
 * configuration, ConfigurationRepository), the toolbar the TV guide, live TV and Cast.
 */
class NavigationViewModel(configuration: ConfigurationRepository) : ViewModel() {
    class Item(val groupId: Int, val id: String, val title: String, val icon: Int, val checkable: Boolean, var checked: Boolean)

    class MenuData(val id: Int, val title: Int, val icon: Int)

    val items = MutableLiveData<List<Item>>()

    val menuItems = MutableLiveData(ToolbarMenuItem.values().map { MenuData(it.id, it.title, it.iconRes) } +
            MenuData(R.id.action_chromecast, R.string.synopsis_cast, R.drawable.cc_media_route_button))

    /** The drawer entry whose page is shown. */
    var selectedId: String? = null

    private val disposables = CompositeDisposable()

    init {
        val menu: Single<Menu> = ConfigurationRepository.cachedMenu?.let { Single.just(it) }
            ?: configuration.configService.getMenu().flatMap(ConfigurationRepository.MenuResponseMapper)
        // Every row gets group 0 and no icon, and is checkable. A row is checked only if its guid
        // equals selectedId when the menu arrives. A null navigation list gives an empty drawer,
        // and errors are only logged.
        disposables.add(menu.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ loaded ->
            items.value = loaded.navigation.orEmpty().map { Item(0, it.guid, it.title, 0, true, it.guid == selectedId) }
        }, { Timber.e(it) }))
    }

    fun clearSelection() {
        selectedId = null
        // Rows change in place and items is not assigned again, so no new value goes out to
        // observers.
        items.value?.forEach { it.checked = false }
    }

    override fun onCleared() = disposables.clear()
}
