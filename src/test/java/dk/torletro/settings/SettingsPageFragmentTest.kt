/*
 * Drives the settings pages end to end through SettingsScreen, which signs a user in, starts the
 * main navigation and opens settings from the bottom bar. The single test walks the pages in turn:
 * it clicks a page title, waits for texts only that page shows, then pops the back stack and waits
 * for the next title to confirm the root page is back. Each back() call therefore names the next
 * page to open, so the order of steps matters. At the end it taps the version text and uses the
 * activity's shadow to see which activity was started.
 */
package dk.torletro.settings

import android.app.Application
import dk.torletro.channelshop.ui.ChannelShopWebActivity
import dk.torletro.developerMode.ui.DeveloperModeActivity
import dk.torletro.settings.model.SettingsPageId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import yiuo.mobile.tv.R

/**
 * Settings from the main navigation: the bottom bar's settings item opens the root page, and
 * each page it lists opens with the stand-in's data; the root page's version, tapped in quick
 * succession, opens developer mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPageFragmentTest {
    /**
     * One screen per test instance; stop tears down its Koin and backend.
     */
    private val screen = SettingsScreen()

    @After
    fun stop() = screen.close()

    @Test
    fun bottomBarOpensEachPageWithTheStandInsData() = with(screen.open()) {
        // Every page the root page is expected to list, as localised titles.
        val titles = listOf(SettingsPageId.Account, SettingsPageId.Subscriptions, SettingsPageId.YourContent,
            SettingsPageId.TipsAndTricks, SettingsPageId.Logout).map { string(it.titleResId) }
        assertTrue(texts().containsAll(titles))

        click(string(SettingsPageId.Account.titleResId))
        waitFor(string(R.string.SettingsInHomeTitle), string(R.string.SettingsManageAccountActiveDevices))
        click(string(R.string.SettingsManageAccountActiveDevices))
        // Names that only appear once the active devices list has loaded from the backend.
        waitFor("Stue TV", "Annas tablet")
        back(string(R.string.SettingsInHomeTitle))
        click(string(R.string.SettingsInHomeTitle))
        waitFor(string(R.string.InHomeHelpTextSmallScreensTitle), string(R.string.SettingsInfoBoxTermsOfUse))
        // Back on the account page, recognised by its active devices entry.
        back(string(R.string.SettingsManageAccountActiveDevices))
        // Account info: the user, the label of the current subscription and this device.
        click(string(R.string.settings_page_account_info_subtitle))
        waitFor("Hjemme", "anna", string(R.string.account_info_device_name))
        back(string(R.string.SettingsManageAccountActiveDevices))
        // A second pop leaves the account page; the subscriptions title confirms the root page.
        back(string(SettingsPageId.Subscriptions.titleResId))

        click(string(SettingsPageId.Subscriptions.titleResId))
        waitFor("Hjemme")
        back(string(SettingsPageId.YourContent.titleResId))

        // Your content opens the channel shop's own screen.
        click(string(SettingsPageId.YourContent.titleResId))
        waitFor(string(R.string.SettingsChannelShopSubtitle))
        click(string(R.string.SettingsChannelShopSubtitle))
        // The channel shop is a separate activity, so the click shows up as the next started
        // intent, not as a new page in this activity.
        assertEquals(ChannelShopWebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        back(string(SettingsPageId.TipsAndTricks.titleResId))

        click(string(SettingsPageId.TipsAndTricks.titleResId))
        // The tips page is told apart from the root page by the user name being gone while the
        // tips title still shows.
        waitUntil("tips page") { "anna" !in texts() && string(SettingsPageId.TipsAndTricks.titleResId) in texts() }
        back(string(SettingsPageId.Logout.titleResId))

        click(string(SettingsPageId.Logout.titleResId))
        // Waits until a clickable node holds the logout action title and the user name is shown.
        waitUntil("logout page") { clickables(string(R.string.SettingsLogoutActionTitle)).isNotEmpty() && "anna" in texts() }
        // The version text confirms the root page.
        back("13.6.1 (build 21537)")

        // The version, tapped seven times in quick succession, opens developer mode.
        repeat(6) { click("13.6.1 (build 21537)") }
        // Six taps start nothing. nextStartedActivity consumes each intent it returns, and the
        // channel shop intent was already read above, so null here means no start since then.
        assertNull(shadowOf(activity).nextStartedActivity)
        click("13.6.1 (build 21537)")
        // The seventh tap starts developer mode.
        assertEquals(DeveloperModeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
