/*
 * Checks VerticalChannelsPresenter through ImageLoaderFactory's event routing on a bare
 * FragmentActivity. A receiver registered only for pageChanged collects every event it is given.
 * One pageChanged carrying 3 is sent and one setCellHeights is fired. The main looper is then
 * idled so that delivery happens, and the receiver is unregistered before the asserts.
 */
package dk.torletro.tvuniverse.epg

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import dk.torletro.base.presenter.PresenterReceiver
import java.io.Serializable
import unnamed.ImageLoaderFactory

/**
 * The guide's pager presenter gets the events sent to its class, keeps the page it is told and
 * passes the event on to the guide's receivers registered for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerticalChannelsPresenterTest {
    @Test
    fun pageChangeIsKeptAndPublished() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val received = mutableListOf<Pair<VerticalChannelsPresenter.Event, Serializable?>>()
        val receiver = object : PresenterReceiver<VerticalChannelsPresenter.Event>(VerticalChannelsPresenter.Event::class.java) {
            override fun onEvent(event: VerticalChannelsPresenter.Event, newValue: Serializable?) {
                received.add(event to newValue)
            }
        }
        // The presenter is built before any event is sent, so it is already present when
        // pageChanged is routed to its class.
        val presenter = VerticalChannelsPresenter(activity, VerticalChannelsPresenter.Event::class.java, null)
        ImageLoaderFactory.registerReceiver(activity, VerticalChannelsPresenter::class.java, receiver,
            VerticalChannelsPresenter.Event.pageChanged)

        // As the guide's pager and fragment send them
        ImageLoaderFactory.sendEvent(activity, VerticalChannelsPresenter::class.java, VerticalChannelsPresenter.Event.pageChanged, 3)
        // setCellHeights goes through fireEvent instead of sendEvent, and the receiver did not
        // register for it.
        ImageLoaderFactory.fireEvent(activity, VerticalChannelsPresenter::class.java, VerticalChannelsPresenter.Event.setCellHeights, null)
        shadowOf(Looper.getMainLooper()).idle()
        ImageLoaderFactory.unregisterReceiver(activity, receiver)

        assertEquals(3, presenter.page)
        // Exactly one pair arrives: pageChanged with 3. setCellHeights is absent because the
        // receiver was registered only for pageChanged.
        assertEquals(listOf(VerticalChannelsPresenter.Event.pageChanged to 3), received)
    }
}
