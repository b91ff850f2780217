/*
 * Robolectric test of the settings screen for active devices, driven through a SettingsScreen
 * whose open() returns a scope with click, waitFor, waitUntil, texts, string and backend. It goes
 * to Account, then Active devices, and removes a non-primary device by confirming the dialog. It
 * then checks that the device is gone both from the screen and from the server's device list.
 */
package dk.torletro.settings

import android.app.AlertDialog
import android.app.Application
import dk.torletro.device.api.data.DeviceApiService
import dk.torletro.settings.model.SettingsPageId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import yiuo.mobile.tv.R

/** Settings, active devices: the stand-in's devices are listed, and a removed one leaves the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveDevicesSettingsTest {
    /**
     * One screen per test instance, closed after the test.
     */
    private val screen = SettingsScreen()

    @After
    fun stop() = screen.close()

    @Test
    fun aRemovedDeviceLeavesTheList() = with(screen.open()) {
        // Each step clicks by the displayed title, which comes from string resources.
        click(string(SettingsPageId.Account.titleResId))
        waitFor(string(R.string.SettingsManageAccountActiveDevices))
        click(string(R.string.SettingsManageAccountActiveDevices))
        // Both device names must be shown before the remove button is used.
        waitFor("Stue TV", "Annas tablet")

        // The tablet's remove button (the primary device's row comes first), confirmed in the dialog.
        click(string(R.string.GlobalRemove))
        // The dialog appears asynchronously after the click, so the test waits for it to show
        // before pressing its positive button.
        waitUntil("confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The list refreshes asynchronously after the confirmation.
        waitUntil("the tablet gone") { "Annas tablet" !in texts() }
        assertTrue("Stue TV" in texts())
        // The server's visible devices are queried directly, proving the removal reached the
        // backend and not only the list.
        val left = runBlocking { backend.retrofit.create(DeviceApiService::class.java).getVisibleDevices() }.body()!!.map { it.deviceId }
        assertFalse("dev-anna-tablet" in left)
    }
}
