package dk.torletro.tvuniverse.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.applidium.headerlistview.HeaderListView
import com.google.gson.Gson
import datamanager.models.GlobalSearchResult
import datamanager.models.player.PlayerContentType
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BaseEvent
import unnamed.EventListener
import unnamed.PresenterEventBus
import unnamed.Startable
import yiuo.mobile.tv.R

/**
 * The older search page: a search's hits are listed under their sections' headlines (watch now, rent),
 * and a tapped movie opens its synopsis.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderSearchFragmentTest.LegacyApp::class)
class OlderSearchFragmentTest {
    @OptIn(DelicateCoroutinesApi::class)
    class LegacyApp : TVUniverseApplication() {
        override val extraModules = ArrayList<Module>()
        override fun getStartables() = emptyArray<Startable>()
        override fun onCreate() {
            instance = this
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun listsHitsBySectionAndOpensATappedMovie() {
        startKoin { modules(module { single<EventListener> { object : EventListener { override fun track(event: BaseEvent) {} } } }) }
        val opened = ArrayList<SynopsisContent>()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        PresenterEventBus.register(context, SynopsisPresenter::class.java, object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                opened.add(intent.getSerializableExtra(PresenterEventBus.NEW_VALUE) as SynopsisContent)
            }
        }, arrayOf<Any>(SynopsisPresenter.Event.show))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        fragment.onSearchResult(Gson().fromJson("""{
            "watchnow": {"total": 1, "items": [{"id": "m7", "type": "movie", "title": "Nordlys", "image": "cover.jpg"}]},
            "upcoming": {"total": 0, "items": []},
            "rent": {"total": 1, "items": [{"id": "s3", "type": "series", "title": "Nordvest"}]}}""", GlobalSearchResult::class.java))

        val list = view.findViewById<HeaderListView>(R.id.searchResults).listView
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.searchResults).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.searchEmpty).visibility)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        fun text(position: Int, id: Int) = (list.adapter.getView(position, null, list).let { if (id == 0) it else it.findViewById(id) } as TextView).text.toString()
        assertEquals(listOf("Watch now", "Nordlys", "Rent", "Nordvest"),
            listOf(text(0, 0), text(1, R.id.searchItemTitleView), text(2, 0), text(3, R.id.searchItemTitleView)))

        (list as ListView).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayerContentType.movie, opened.single().contentType)
    }
}
