/*
 * Builds the mobile synopsis view from MobileSynopsisFactory inside a Robolectric
 * AppCompatActivity, binds row models to it and drains the main looper so the rows exist. It then
 * finds rows by walking the view tree for TextViews. Taps are made on a text's parent view and
 * read from the list that collect() fills from uiEvents. Collection must start before the tap,
 * since the flow replays none. The last test skips the view and feeds pages straight into
 * SynopsisStateReducer.appendLoadMore. Tests that start Koin give it only the activity as context,
 * and tearDown stops Koin after each test.
 */
package dk.torletro.synopsis

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CastItemModel
import unnamed.CastListDataModel
import unnamed.ContentListDataModel
import unnamed.ContentTileDataModel
import unnamed.EpisodeGroup
import unnamed.EpisodeGroupItem
import unnamed.EpisodeRowItem
import unnamed.ListItem
import unnamed.LoadMoreData
import unnamed.LoadMoreItem
import unnamed.MobileSynopsisFactory
import unnamed.ProgressBarState
import unnamed.RelatedContentsRowDataModel
import unnamed.SectionTitleItem
import unnamed.ServerClock
import unnamed.StaticListDataModel
import unnamed.SynopsisDataModel
import unnamed.SynopsisFooter
import unnamed.SynopsisStateReducer
import unnamed.SynopsisTimeFormatter
import unnamed.SynopsisViewState
import yiuo.mobile.tv.R

/** The details page's row list: the tab bar, a section title, the cast, related contents and the error row show their models, and taps send their actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SynopsisRowsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun rowsShowTheirModelsAndSendTheirActions() {
        // The theme is set on the activity before setup() runs onCreate, so the factory's views
        // are inflated under AppTheme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        startKoin { androidContext(activity) } // the tiles' image loader
        val view = MobileSynopsisFactory().createView(activity)
        activity.setContentView(view.view)

        val related = SynopsisAction.NavigateSynopsis("m2", AssetType.SUBSCRIPTION_MOVIE_ASSET)
        view.bind(
            StaticListDataModel(
                EpisodeGroupItem(linkedMapOf(0 to EpisodeGroup(SynopsisAction.TabSelected(0), "Episodes", emptyList()), 1 to EpisodeGroup(SynopsisAction.TabSelected(1), "Details", emptyList()))),
                SectionTitleItem("Upcoming"),
                CastListDataModel("Cast", listOf(CastItemModel("Ann Actor"), CastItemModel("Bo Player"))),
                RelatedContentsRowDataModel("Related", ContentListDataModel(listOf(ContentTileDataModel(related, "Other movie", "2024", "", ProgressBarState(null, 40))))),
            )
        )
        // Runs the work the bind posted to the main looper; without it the rows would not be laid
        // out yet and no texts would be found.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = textViews(view.view).map { it.text.toString() }
        // firstOrNull gives null for a missing text, so a failure shows which expected text was
        // absent.
        listOf("Episodes", "Details", "Upcoming", "Cast", "Ann Actor", "Bo Player", "Related", "Other movie", "2024").forEach {
            assertEquals(it, texts.firstOrNull { text -> text == it })
        }
        // Collection starts after the bind and before the clicks; an event sent before this line
        // would not be in the list.
        val events = collect(view.uiEvents)

        (textViews(view.view).first { it.text == "Details" }.parent as View).performClick()
        // With Dispatchers.Unconfined the collector runs on the thread that emits, so the click's
        // event is already in the list when performClick returns.
        assertEquals(UIEvent.ItemClicked(SynopsisAction.TabSelected(1)), events.last())

        (textViews(view.view).first { it.text == "Other movie" }.parent as View).performClick()
        assertEquals(UIEvent.ItemClicked(related), events.last())
    }

    @Test
    fun aRelatedTileDescribesItsTitleAndSubtitle() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        startKoin { androidContext(activity) } // the tiles' image loader
        val view = MobileSynopsisFactory().createView(activity)
        activity.setContentView(view.view)

        val tile = ContentTileDataModel(SynopsisAction.NavigateSynopsis("m2", AssetType.SUBSCRIPTION_MOVIE_ASSET), "Other movie", "2024", "", ProgressBarState(null, 40))
        view.bind(StaticListDataModel(RelatedContentsRowDataModel("Related", ContentListDataModel(listOf(tile)))))
        shadowOf(Looper.getMainLooper()).idle()

        // Each of the tile's two texts is expected to carry itself as its content description.
        assertEquals(listOf("Other movie", "2024"), listOf("Other movie", "2024").map { text -> textViews(view.view).first { it.text == text }.contentDescription })
    }

    @Test
    fun theErrorRowRetriesTheLoad() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val view = MobileSynopsisFactory().createView(activity)
        activity.setContentView(view.view)

        val events = collect(view.uiEvents)
        // Binds the list items the error state produces; the retry click must give back a
        // LoadViewState with the same asset id and type, m1 as a subscription movie.
        view.bind(SynopsisViewState.ErrorState("No connection", "m1", AssetType.SUBSCRIPTION_MOVIE_ASSET).items)
        shadowOf(Looper.getMainLooper()).idle()

        val texts = textViews(view.view)
        assertEquals("No connection", texts.first { it.text == "No connection" }.text)
        (texts.first { it.text == activity.getString(R.string.NetworkIssueRetryButton) }.parent as View).performClick()
        assertEquals(
            UIEvent.ItemClicked(SynopsisAction.LoadViewState("m1", AssetType.SUBSCRIPTION_MOVIE_ASSET)),
            events.last(),
        )
    }

    @Test
    fun eachLoadedPageEndsWithItsOwnLoadMoreRowSoTheNextPageLoads() {
        // The activity is only created, never set up, because only the reducer is exercised here
        // and no view is shown.
        val reducer = SynopsisStateReducer(SynopsisTimeFormatter(Robolectric.buildActivity(AppCompatActivity::class.java).get(), ServerClock))
        fun row(id: String) = EpisodeRowItem(ContentTileDataModel(SynopsisAction.NavigateSynopsis(id, AssetType.PROGRAM_ASSET), id, "", "", ProgressBarState(null, null)), null, true, null)
        fun loadMore(cursor: String) = LoadMoreItem(SynopsisAction.LoadMore("p1", AssetType.PROGRAM_ASSET, SynopsisMode.FULL, LoadMoreData.NextPageLoadMore(cursor, AssetType.PROGRAM_ASSET)))
        fun page(vararg items: ListItem) = SynopsisDataModel(listOf(EpisodeGroupItem(linkedMapOf(0 to EpisodeGroup(SynopsisAction.TabSelected(0), "Episodes", items.toList())))), toolbarDataModel = SynopsisFooter("", emptyList(), false))
        // Maps episode rows to their titles and load-more rows to their loadMoreData's seriesId,
        // so any load-more row left in the state shows up in the list and breaks the comparison;
        // an item of any other type throws on the cast.
        fun SynopsisViewState.rows() = items.items!!.map { (it as? EpisodeRowItem)?.content?.title ?: ((it as LoadMoreItem).action as SynopsisAction.LoadMore).loadMoreData.seriesId }

        // The start state holds a flat list, e1 followed by its load-more row for cursor c1, while
        // the pages appended later arrive wrapped in an episode tab.
        var state: SynopsisViewState = SynopsisViewState.LoadedViewState(SynopsisDataModel(listOf(row("e1"), loadMore("c1")), toolbarDataModel = SynopsisFooter("", emptyList(), false)), emptyFlow())
        state = reducer.appendLoadMore(state, page(row("e2"), loadMore("c2")), LoadMoreData.NextPageLoadMore("c1", AssetType.PROGRAM_ASSET))
        // For the assertion to hold, the c1 page must replace the c1 load-more row with e2 and its
        // own c2 row, giving e1, e2, c2-row; the c2 page then replaces that row with e3, and
        // having no load-more row of its own it ends the list.
        state = reducer.appendLoadMore(state, page(row("e3")), LoadMoreData.NextPageLoadMore("c2", AssetType.PROGRAM_ASSET))

        assertEquals(listOf("e1", "e2", "e3"), state.rows())
    }

    /** The view's taps, as the fragment collects them (the flow replays none). */
    private fun collect(flow: Flow<UIEvent>): List<UIEvent> =
        mutableListOf<UIEvent>().also { list -> CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { list += it } } }

    /**
     * Depth-first in child order, so texts come in layout order; TextView subclasses such as
     * buttons count too, which is how the retry button is found.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
