/*
 * Hosts the main navigation fragment and exposes its nav controller through NavControllerHost. On
 * first creation the activity adds the fragment into a plain frame layout and passes the launch
 * intent's extras to it as arguments. After recreation it looks up the restored fragment instead
 * of adding a second one. New intents with known actions navigate to my page, the TV guide or live
 * TV.
 */
package dk.torletro.navigation

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

import androidx.activity.OnBackPressedCallback
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope

import dk.torletro.navigation.api.model.NavigationItem

import unnamed.DeviceSettings
import unnamed.NavControllerHost
import unnamed.SettingsState
import unnamed.WindowDecorator

class MainNavigationActivity : AppCompatActivity(), AndroidScopeComponent, NavControllerHost {
    override val scope: Scope by activityScope()
    private val router by inject<OnBackPressedCallback>()

    private var navigationFragment: MainNavigationFragment? = null


    override val navController: NavController?
        get() = navigationFragment?.navController?.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val userSettings = get<DeviceSettings>()
        // Phones are locked to portrait, and other device forms keep the default orientation.
        if (userSettings.deviceFormKey() == SettingsState.DeviceForm.PHONE.key) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        WindowDecorator.decorate(window)
        setContentView(FrameLayout(this).apply {
            // The frame takes the content id so that the fragment transaction below can target
            // android.R.id.content.
            id = android.R.id.content
        })

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                val fragment = MainNavigationFragment().apply {
                    arguments = intent.extras
                }
                navigationFragment = fragment

                add(android.R.id.content, fragment)
                // Its nav host then takes the back button: back goes one page back, and leaves from the start page.
                setPrimaryNavigationFragment(fragment)
                commit()
            }
        } else {
            // The fragment manager has already restored the fragment, so it is looked up here and
            // the last match is taken. If no match exists, navController stays null.
            navigationFragment = supportFragmentManager.fragments.filterIsInstance<MainNavigationFragment>().lastOrNull()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the intent makes later reads of intent return this one. An intent with no
        // action, or one that arrives before the fragment exists, does nothing.
        this.intent = intent

        val safeIntent = intent
        val action = safeIntent.action ?: return

        val fragment = navigationFragment ?: return
        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        val navController = fragment.navController.value

        // Unknown actions are ignored, and each known action does nothing while the nav controller
        // is still null.
        when (action) {
            "dk.torletro.SHOW_MIN_SIDE" -> if (navController != null) {
                viewModel.navigateTo(navController, NavigationItem.GUID_MY_PAGE, context)
            }
            "dk.torletro.SHOW_EPG" -> if (navController != null) {
                viewModel.navigateTo(navController, NavigationItem.GUID_TV_GUIDE, context)
            }
            "dk.torletro.SHOW_LIVE_TV" -> if (navController != null) {
                viewModel.navigateTo(navController, NavigationItem.GUID_LIVE, context)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item first tries an up navigation, then the default handling still runs and
        // supplies the return value.
        navController?.navigateUp()
        return super.onOptionsItemSelected(item)
    }
}
