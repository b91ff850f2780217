/*
 * Opens settings through SettingsScreen as a user with two subscriptions, the home one current,
 * and goes to the subscriptions page. Clicking the current subscription's card shows no dialog.
 * Clicking the other card shows an alert, whose message is checked through Robolectric's
 * ShadowAlertDialog.
 */
package dk.torletro.settings

import android.app.Application
import dk.torletro.settings.model.SettingsPageId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import yiuo.mobile.tv.R

/** The subscriptions page as carl: a card per subscription; only another than the current one asks to be chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsPageTest {
    private val screen = SettingsScreen("carl", "carl1234", "svc-1003-home")

    @After
    fun stop() = screen.close()

    @Test
    fun anotherSubscriptionsCardAsksBeforeChoosingIt() = with(screen.open()) {
        click(string(SettingsPageId.Subscriptions.titleResId))
        // Both card labels come from the backend's subscription data, so the wait also covers the
        // load.
        waitFor(string(R.string.SettingsManageAccountChangeSubscriptionTitle), "Hjemme", "Sommerhus")
        click("Hjemme")
        // Null means no alert dialog has been shown so far in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        click("Sommerhus")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(string(R.string.SettingsSelectMultipleSubscriptionsAlertText), shadowOf(dialog).message)
    }
}
