package dk.torletro.tvuniverse.epg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PresenterEventBus

/**
 * The guide's pager presenter keeps the page it is told and passes the event on through the
 * presenter event bus to the guide's receivers registered for it.
 */
@RunWith(RobolectricTestRunner::class)
class VerticalChannelsPresenterTest {
    @Test
    fun pageChangeIsKeptAndPublished() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val received = mutableListOf<Pair<String?, Any?>>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action to intent.extras?.get(PresenterEventBus.NEW_VALUE))
            }
        }
        val presenter = VerticalChannelsPresenter(activity, VerticalChannelsPresenter.Event::class.java, null)
        PresenterEventBus.register(activity, VerticalChannelsPresenter::class.java, receiver,
            arrayOf(VerticalChannelsPresenter.Event.pageChanged))

        presenter.handleEvent(VerticalChannelsPresenter.Event.pageChanged, 3)
        presenter.handleEvent(VerticalChannelsPresenter.Event.setCellHeights, null)
        shadowOf(Looper.getMainLooper()).idle()
        PresenterEventBus.unregister(activity, receiver)

        assertEquals(3, presenter.page)
        assertEquals(listOf<Pair<String?, Any?>>("pageChanged" to 3), received)
    }
}
