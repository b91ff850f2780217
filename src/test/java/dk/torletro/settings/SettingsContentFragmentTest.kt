/*
 * Hosts SettingsContentFragment in a bare FragmentActivity and checks that the help page text
 * fetched from a local BackendServer ends up in the fragment's content TextView. The fragment
 * reads its SettingsContentScreenArgs from the arguments bundle, keyed by the args class name, so
 * the bundle must be set before the fragment is added. The load is asynchronous, so the test pumps
 * the main looper until text appears or ten seconds pass. Teardown clears the base URL property
 * and closes the server.
 */
package dk.torletro.settings

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import dk.torletro.tvuniverse.settings.cmscontent.SettingsContentFragment
import dk.torletro.tvuniverse.settings.cmscontent.SettingsContentScreenArgs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import yiuo.mobile.tv.R

/** Settings, CMS help pages: the help page's content is loaded from the CMS and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsContentFragmentTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun showsTheHelpPage() {
        // Set before the fragment is created so that code reading EnvironmentHolder's property
        // sees this server; stop clears it so it does not carry over into other tests.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SettingsContentFragment().apply {
            arguments = Bundle().apply {
                putParcelable(SettingsContentScreenArgs::class.java.name, SettingsContentScreenArgs("help", "Help"))
            }
        }
        // commitNow attaches the fragment synchronously, so requireView() on the next line already
        // has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val content = fragment.requireView().findViewById<TextView>(R.id.contentView)
        val end = System.currentTimeMillis() + 10_000
        // Idling runs posted main-thread work, and the short sleep leaves time for background
        // network threads. The loop ends as soon as any text arrives, so a wrong text fails the
        // assertion below instead of timing out.
        while (content.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The actual text is the failure message, so a mismatch shows what was loaded.
        assertTrue(content.text.toString(), content.text.contains("Hvordan logger jeg ind?"))
    }
}
