/*
 * Hosts the app's main screen: a navigation drawer built from view model items, a toolbar options
 * menu, and a NavController that swaps fragments in the nav host. Drawer data flows from
 * viewModel.items into populateMenu. Each entry carries its id in an intent extra. Selecting an
 * entry goes through navigationItemListener to navigateTo, which builds ContentFragment arguments
 * and navigates. Presenter events reach NavigationReceiver only between onResume and onPause,
 * where it is registered and unregistered. Launch intent actions are handled only after the drawer
 * menu has items, so a menu entry can be looked up by title.
 */
package dk.torletro.tvuniverse.navigation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.google.android.material.navigation.NavigationView
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.ui.ContentFragment
import dk.torletro.navigation.ui.util.CustomTypefaceSpan
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.base.BaseActivity
import dk.torletro.tvuniverse.chromecast.TorletroMediaRouteButton
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent
import dk.torletro.tvuniverse.presenter.PresenterReceiver
import dk.torletro.tvuniverse.synopsis.SynopsisLoaderActivity
import dk.torletro.tvuniverse.tracking.InAppMessageHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityLogout
import unnamed.ChromecastHandler
import unnamed.ErrorReporter
import unnamed.MediaRouteButtonHelper
import unnamed.NetworkUtils
import unnamed.PresenterEventBus
import unnamed.SettingsProvider
import unnamed.ShortcutSupport
import unnamed.ToastHelper
import unnamed.TypefaceUtils
import unnamed.ActivityNavigationBinding
import yiuo.mobile.tv.R
import java.io.Serializable
import java.util.ArrayList

class NavigationActivity : BaseActivity() {
    // Generated class by databinding. activity_navigation.xml
    lateinit var binding: ActivityNavigationBinding
    /**
     * Created in onCreate from the saved state, then resumed and paused alongside the activity.
     */
    private lateinit var navigationPresenter: NavigationPresenter
    private lateinit var navController: NavController
    private lateinit var chromecastHandler: ChromecastHandler
    /**
     * Set only when the options menu is built with the Chromecast action; stays null until then.
     */
    private var castButton: TorletroMediaRouteButton? = null

    /**
     * The same instance is passed to register and unregister, so the event bus can match the pair.
     */
    private val receiver: NavigationReceiver = NavigationReceiver()
    private val viewModel: NavigationViewModel by viewModel()

    private val inAppMessageHandler: InAppMessageHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is forced only where the R.bool.mobile resource is true.
        if (resources.getBoolean(R.bool.mobile)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        navigationPresenter = NavigationPresenter(this, savedInstanceState)


        // Change status bar background to Torletro green
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.torletro_green)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation)
        // The nav host lives in the layout, so this lookup must follow setContentView.
        navController = findNavController(R.id.nav_host_fragment)

        val navView = binding.navView
        navView.background = ContextCompat.getDrawable(this, R.color.torletro_green)

        navView.inflateHeaderView(R.layout.drawer_header)
        navView.setNavigationItemSelectedListener(navigationItemListener)

        // Each emission rebuilds the whole drawer. An empty list leaves the menu empty, so the
        // intent action waits for a later emission that has items.
        viewModel.items.observe(this, Observer { items ->
            val itemsView = binding.navView
            populateMenu(this@NavigationActivity, itemsView, items)
            if (hasMenuItems(itemsView))
                handleIntentAction(this@NavigationActivity)
        })
        // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which rebuilds
        // the toolbar items from menuItems.
        viewModel.menuItems.observe(this, Observer { invalidateOptionsMenu() })

        // isTopLevelDestination is false only for contentFragment. The drawer is therefore
        // unlocked there and locked closed on every other destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.drawerLayout.setDrawerLockMode(
                if (isTopLevelDestination(destination.id))
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                else
                    DrawerLayout.LOCK_MODE_UNLOCKED
            )
        }



        // ChromecastHandler is in charge of the chromecast functionality in the app.
        chromecastHandler = ChromecastHandler(this.applicationContext)
        // A failed inflation is logged and reported, then swallowed, so the activity keeps running
        // without the mini controller.
        try {
            (findViewById<View>(R.id.miniControllerViewstub) as ViewStub).inflate()
        } catch (e: Exception) {
            val errorMsg = "There was a problem inflating the viewstub relating to Chromecast, most likekly because the device is falsly thought to be chromecast compatible"
            ErrorReporter.reportMessage(errorMsg)
            Log.e(javaClass.name, e.message, e)
            ErrorReporter.reportException(e)
        }


        ShortcutSupport.setupShortcuts(this)
    }

    /**
     * Only entries in group 0 stay visibly checked. The view model items are also re-marked so the
     * one with the selected id is checked on the next rebuild. Two literal titles go to fixed
     * destinations, and everything else goes through navigateTo.
     */
    private val navigationItemListener = NavigationView.OnNavigationItemSelectedListener { menuItem ->
        menuItem.isChecked = menuItem.groupId == 0
        binding.drawerLayout.closeMenu()

        // The id is the string extra that populateMenu stored in each entry's intent.
        val id = getMenuItemId(menuItem)
        viewModel.items.value?.let { list ->
            for (item in list) {
                item.checked = id == item.id
            }
        }

        val title = menuItem.title.toString()
        if (title == "Indstillinger") {
            navController.navigate(R.id.settings)
            return@OnNavigationItemSelectedListener true
        }
        if (title == "Søg") {
            navController.navigate(R.id.searchFragment)
            return@OnNavigationItemSelectedListener true
        }

        navigateTo(menuItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When offline, a toast is shown and nothing is handled; the call goes straight to the
        // superclass.
        if (!NetworkUtils.isConnected(this)) {
            ToastHelper.show(this, R.string.error_no_connection)
            return super.onOptionsItemSelected(item)
        }
        when (item.itemId) {
            android.R.id.home -> {
                val currentDestination = navController.currentDestination
                // On contentFragment, the home button only closes the drawer and consumes the
                // event; anywhere else it navigates up.
                if (currentDestination != null &&
                    currentDestination.id == R.id.contentFragment
                ) {
                    binding.drawerLayout.closeDrawers()
                    return true
                } else
                    navController.navigateUp()
            }
            R.id.action_tv_guide -> showEpg()
            R.id.action_watch_tv -> {
                val app = TVUniverseApplication.instance
                val settings = app.settingsProvider
                // The last watched channel is wrapped as live content and passed with the
                // showLiveTv flag under request code 1001.
                val content = SynopsisContent.forLiveTv(settings.lastWatchedChannel)
                val intent = Intent(this, SynopsisLoaderActivity::class.java)
                intent.putExtra(
                    "playerContent", content
                )
                intent.putExtra("showLiveTv", true)

                startActivityForResult(intent, 1001)
            }
        }

        // Handled cases other than the early home return still fall through here, so the
        // superclass result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun showEpg() {
        navController.navigate(R.id.action_contentFragment_to_epgVerticalFragment)
    }

    override fun onResume() {
        super.onResume()

        // The presenter is resumed before the user check, so it also runs when the method goes on
        // to log out.
        navigationPresenter.resume()

        // Without a user, the receiver, Chromecast handler and in-app messages are not attached at
        // all.
        if ((applicationContext as TVUniverseApplication).authProvider.user == null)
            logout(null)
        else {
            // The receiver subscribes to every value of NavigationPresenter.Event.
            PresenterEventBus.register(
                this,
                NavigationPresenter::class.java,
                receiver,
                *NavigationPresenter.Event.values()
            )
            chromecastHandler.onResume()

            inAppMessageHandler.attach(this)
        }

        // The soft keyboard is hidden again on every resume.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onPause() {
        super.onPause()
        navigationPresenter.pause()
        // This runs on every pause, including after a resume that skipped registration.
        PresenterEventBus.unregister(this, receiver)
        chromecastHandler.onPause()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer. Otherwise it clears the selection and pops the nav
        // stack, and only when nothing can be popped does the system handle it.
        if (binding.drawerLayout.isDrawerOpen()) {
            binding.drawerLayout.closeDrawer()
            return
        }

        viewModel.clearSelection()
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is rebuilt from scratch each time. Entries are added only on contentFragment,
        // so any other destination shows an empty toolbar menu.
        menu.clear()
        val currentDestination = navController.currentDestination
        if (currentDestination?.id == R.id.contentFragment) {
            viewModel.menuItems.value?.let { list ->
                for (data in list) {
                    val id = data.id
                    val title = buildTitle(getString(data.title))
                    val item = menu.add(Menu.NONE, id, Menu.NONE, title)
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                    // The Chromecast entry gets an inflated route button as its action view
                    // instead of an icon.
                    if (data.id != R.id.action_chromecast)
                        item.setIcon(data.icon)
                    else {
                        castButton = layoutInflater.inflate(
                            R.layout.menuitem_youseemediaroutebutton,
                            null
                        ) as TorletroMediaRouteButton
                        castButton?.setRemoteIndicatorDrawable(
                            getDrawable(R.drawable.cc_media_route_button)
                        )
                        castButton?.let {
                            MediaRouteButtonHelper.setUp(
                                it,
                                TVUniverseApplication.instance
                            )
                        }
                        item.actionView = castButton
                    }
                }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun buildTitle(title: String): CharSequence {
        val typeface = TypefaceUtils.getTypeface(this@NavigationActivity, "lft_etica_regular.otf")

        val spannableString = SpannableString(title)
        // The span covers the whole title; for "TV" the range is 0 to 2. The inclusive flags also
        // extend the span to text inserted at either edge.
        val spannableRange = 0 to spannableString.length
        val spannableFlags = Spannable.SPAN_INCLUSIVE_INCLUSIVE
        spannableString.setSpan(
            CustomTypefaceSpan("", typeface),
            spannableRange.first,
            spannableRange.second,
            spannableFlags
        )

        return spannableString
    }

    private fun logout(logoutMsg: String?) {
        (applicationContext as TVUniverseApplication).settingsProvider
        SettingsProvider.clear()
        // Settings are cleared before the logout activity starts, and the message may be null.
        ActivityLogout.start(this, logoutMsg)
    }

    /**
     * Does nothing when the id is already selected. GUID_TV pops one destination and clears the
     * selection. Any other id is stored as the selection and opens a ContentFragment for it. The
     * method returns true in every case.
     */
    private fun navigateTo(item: MenuItem): Boolean {
        val id = getMenuItemId(item)
        if (viewModel.selectedId != id) {
            if (id == NavigationItem.GUID_TV) {
                navController.popBackStack()
                viewModel.clearSelection()
                return true
            } else {
                viewModel.selectedId = id

                val channelGroupName = item.title.toString()
                // The channel list is shown only for the GUID_CHANNELS entry.
                val showChannels = id == NavigationItem.GUID_CHANNELS
                val args = ContentFragment.createArguments(
                    entryId = id,
                    showChannels = showChannels,
                    displayType = 3,
                    isAdultContentVisible = false,
                    scrollTo = R.drawable.ic_drawer_burger_menu,
                    title = channelGroupName
                )


                try {
                    val options = navOptions {
                        // When the action bar shows the default section name, single-top is off,
                        // so a new ContentFragment is pushed instead of reusing the top one.
                        launchSingleTop = !(supportActionBar?.title == getString(R.string.default_section_name))
                    }

                    navController.navigate(R.id.action_contentFragment_to_contentFragment, args, options)
                } catch (e: Exception) {
                    ErrorReporter.reportError(e, "Navigation error")
                    navController.navigate(R.id.contentFragment, args, navOptions {
                        launchSingleTop = navController.currentDestination?.id != navController.graph.startDestinationId
                    })
                }
            }
        }
        return true
    }

    /**
     * Maps presenter events to navigation, overlay removal or logout; all other events are
     * ignored.
     */
    inner class NavigationReceiver : PresenterReceiver<NavigationPresenter.Event>(NavigationPresenter.Event::class.java) {
        override fun onEvent(type: NavigationPresenter.Event?, payload: Serializable?) {
            val event = type as NavigationPresenter.Event
            when (event) {
                NavigationPresenter.Event.showChannelPrograms -> {
                    // The payload for this event is cast to FragmentWithBundle, and its bundle
                    // becomes the destination arguments.
                    navController.navigate(R.id.action_singleChannelFragment, (payload as FragmentWithBundle).bundle)
                }
                NavigationPresenter.Event.removeOverlay -> overlayHandler.removeOverlay()
                // The safe cast turns a non-String payload into a null logout message.
                NavigationPresenter.Event.logout -> logout(payload as? String)
                else -> {
                }
            }
        }
    }

    private fun getMenuItemId(item: MenuItem) = extractId(item)

    /**
     * This reads the String extra that populateMenu put under "id".
     */
    private fun extractId(item: MenuItem): String = item.intent?.extras?.get("id") as String

    companion object {
        /**
         * Entries are added in list order with Menu.NONE as their item id, so an entry's identity
         * lives only in its intent extra.
         */
        @JvmStatic fun populateMenu(
            activity: NavigationActivity,
            navigationView: NavigationView,
            items: List<NavigationViewModel.Item>
        ) {
            navigationView.menu.clear()

            val menuItems = ArrayList<MenuItem>(items.size)
            for (data in items) {
                val item = navigationView.menu.add(
                    data.groupId,
                    Menu.NONE,
                    Menu.NONE,
                    activity.buildTitle(data.title)
                )
                item.setIcon(data.icon)
                item.isCheckable = data.checkable
                item.isChecked = data.checked
                val intent = Intent().putExtra("id", data.id)
                item.intent = intent
                menuItems.add(item)
            }
        }

        @JvmStatic fun hasMenuItems(navigationView: NavigationView): Boolean =
            navigationView.menu.size() > 0

        @JvmStatic fun handleIntentAction(activity: NavigationActivity) {
            val intent = activity.intent
            val action = intent?.action
            // The action is cleared before it is handled, so later menu rebuilds do not repeat it.
            activity.intent?.setAction(null)
            if (action != null) {
                when (action) {
                    "dk.torletro.tvuniverse.SHOW_EPG" -> activity.showEpg()
                    "dk.torletro.tvuniverse.SHOW_MIN_SIDE" -> {
                        try {
                            val navigationView = activity.binding.navView
                            val menu = navigationView.menu
                            val qty = menu.size()
                            // Menu entries are scanned by title and the first match is opened. If
                            // none matches, an exception is thrown, then caught and reported
                            // below.
                            for (i in 0 until qty) {
                                val item = menu.getItem(i)
                                val title = item.title
                                if (title.toString() == "Min side") {
                                    activity.navigateTo(item)
                                    return
                                }
                            }
                            throw Resources.NotFoundException("No item in menu with title")
                        } catch (e: Exception) {
                            ErrorReporter.reportException(e)
                        }

                    }
                }
            }
        }

        /**
         * Every destination except contentFragment counts as top level.
         */
        @JvmStatic fun isTopLevelDestination(destinationId: Int) =
            when (destinationId) {
                R.id.contentFragment -> false
                R.id.showAllFragment -> true
                else -> true
            }
    }
}
