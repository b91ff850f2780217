/*
 * Tests content pages against a local backend server under Robolectric at two levels. The first
 * two tests resolve ContentViewModel from Koin, set a request and poll its sections through
 * sectionsOf. They then check how ContentRowMapper turns sections into presenters and how
 * ContentCache routes a tapped item. The last two tests build MainNavigationActivity and wait,
 * through waitForScreen, for its fragments to show home rows, a view all list that pages on
 * scrolling, and a promo pager that turns by itself. start and stop wrap each test with a fresh
 * server, base URL property and Koin context, set up in that order and torn down in reverse.
 */
package dk.torletro.navigation.ui

import dk.torletro.app.TestUserInfo
import dk.torletro.app.allFragments
import dk.torletro.app.waitForScreen
import android.app.Application
import android.os.Looper
import android.util.DisplayMetrics
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.movie.Movie
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader
import dk.torletro.navigation.ui.contentscreenloader.Request
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.content.utils.OutputContentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dk.torletro.navigation.ui.views.dotindicatorview.DotIndicatorView
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.navigation.ui.viewall.ViewAllContentFragment
import org.robolectric.Robolectric
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CardPresenter
import unnamed.ContentCache
import unnamed.ContentCommand
import unnamed.ContentResult
import unnamed.ContentRowMapper
import unnamed.EnvironmentHolder
import unnamed.ListPresenter
import unnamed.PromoViewerPresenter
import unnamed.SectionHeaderPresenter
import unnamed.UserInfoRepository
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16
import yiuo.mobile.tv.R

/**
 * A content page's view model, built by the app's Koin definitions, loads the home page's
 * sections from the backend stand-in (navigation page, then each section's own request), and the
 * page's row mapper turns them into headers and rows of cards; a card's tap leads to its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentPageTest {
    /**
     * A new server is started for each test and closed in stop after Koin and the property are
     * reset.
     */
    private lateinit var server: BackendServer

    private val noUser = module {
        // The server's clock (appModule26 asks the backend for it); the device's clock here.
        single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
        // The repository is built with null, so no user is signed in.
        single<UserInfoRepository> { TestUserInfo(null) }
    }

    @Before
    fun start() {
        server = BackendServer.start(0)
        // This is set before startKoin, so the definitions are built while the property holds this
        // server's address.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, unnamed.appModule03, appModule15, appModule16, noUser)
        }
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Idles the main looper about every 20 ms and returns the first section list that done
     * accepts. After 15 seconds it returns whatever the model holds, and the caller's assertions
     * report the failure.
     */
    private fun sectionsOf(viewModel: ContentViewModel, done: (List<ContentSection>) -> Boolean): List<ContentSection> {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val sections = viewModel.stateMediator.sections.value.orEmpty()
            if (done(sections)) return sections
            Thread.sleep(20)
        }
        return viewModel.stateMediator.sections.value.orEmpty()
    }

    @Test
    fun homePageShowsTheServersSectionsAsRowsOfCards() {
        val viewModel = KoinJavaComponent.get<ContentViewModel>(ContentViewModel::class.java, named("default"))
        viewModel.updateRequest(Request.Id(NavigationItem.GUID_HOME, 0))
        // Waits for four named sections. Other sections may still be loading when this returns.
        val sections = sectionsOf(viewModel) { list -> listOf("Spritnye film", "Serier", "Lige nu i tv", "Pagelinks").all { t -> list.any { it.title == t } } }

        assertTrue(sections.first { it.title == "Pagelinks" }.content.let { c -> c.isNotEmpty() && c.all { it is dk.torletro.content.models.pagelink.PageLink } })
        val movies = sections.first { it.title == "Spritnye film" }
        assertTrue(movies.content.isNotEmpty())
        assertTrue(movies.content.all { it is Movie })
        // Sorted by year, newest first, as the section's request asks.
        val years = movies.content.map { (it as Movie).year ?: 0 }
        // A movie with no year counts as 0, so it must sort last. For example, years [2023, 2021,
        // 0] equal their descending sort.
        assertEquals(years.sortedDescending(), years)
        // The model must already emit the sections in ascending position order.
        assertEquals(sections.map { it.position }.sorted(), sections.map { it.position })

        // Holds the item that the mapper's click callback receives.
        var clicked: Any? = null
        // The mapper is built by hand with empty display metrics and the integer argument 0. The
        // lambdas return null, record clicks in clicked, and ignore a three-argument callback.
        val mapper = ContentRowMapper(
            ApplicationProvider.getApplicationContext(), KoinJavaComponent.get(unnamed.EventListener::class.java),
            DisplayMetrics(), KoinJavaComponent.get(unnamed.ContentPresenterMapper::class.java),
            KoinJavaComponent.get(dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector::class.java),
            0, { null }, { clicked = it }, { _, _, _ -> },
        )
        // Each section header presenter is followed by its section's row presenter, so a row is
        // found at its header's index plus one.
        val rows = mapper.buildSectionRows(sections)
        // The teasers section is the promo viewer, a pager of the section's items.
        val header = rows.filterIsInstance<SectionHeaderPresenter>().first { it.title == "Spritnye film" }
        val promo = rows[rows.indexOf(header) + 1] as PromoViewerPresenter
        assertEquals(movies.content.map { it.title }, promo.items.map { it.title })
        // A click on the first promo item must reach the callback with the section's first movie.
        promo.onClick(promo.items.first())
        assertEquals(movies.content.first(), clicked)
        val seriesHeader = rows.filterIsInstance<SectionHeaderPresenter>().first { it.title == "Serier" }
        val row = rows[rows.indexOf(seriesHeader) + 1] as ListPresenter
        // Every item in the series row must be a CardPresenter, and the cast fails the test
        // otherwise.
        val cards = row.rows.map { it as CardPresenter }
        assertEquals(sections.first { it.title == "Serier" }.content.map { it.title }, cards.map { it.item.title })
        // The first series card must use the landscape card layout.
        assertEquals(R.layout.content_presenter_card_landscape, cards.first().presenterType)

        // A new ContentCache must route a movie to the synopsis screen and pass the movie's id as
        // assetId.
        val route = ContentCache().handleItem(ContentCommand.Item(ApplicationProvider.getApplicationContext(), movies.content.first()))
        route as ContentResult.Route.Navigate
        assertEquals(R.id.action_start_synopsisFragment, route.destination.id)
        assertEquals(movies.content.first().id, route.destination.args?.getString("assetId"))

        // A program on air now starts the player instead.
        val now = System.currentTimeMillis() / 1000
        // Picks a program whose half-open window [begin, end) in seconds contains now. For
        // example, begin 100 and end 200 match now 150 but not now 200. first throws, and the test
        // fails, if no program is on air.
        val live = sections.first { it.title == "Lige nu i tv" }.content.filterIsInstance<dk.torletro.content.models.program.TvProgram>()
            .first { now in it.beginInSeconds until it.endInSeconds }
        // For a program on air, the route must be a launch whose intent targets the player
        // activity.
        val launch = ContentCache().handleItem(ContentCommand.Item(ApplicationProvider.getApplicationContext(), live))
        launch as ContentResult.Route.Launch
        assertEquals(dk.soltanex.player.PlayerActivity::class.java.name, launch.intent.component?.className)
    }

    @Test
    fun contentPagesLoadThroughTheLoaderOfTheirRequestKind() {
        // Builds a model from the current context for each request and sets that request. single
        // throws if the model yields zero sections or more than one.
        fun load(request: Request): ContentSection {
            val viewModel = KoinJavaComponent.get<ContentViewModel>(ContentViewModel::class.java, named("default"))
            viewModel.updateRequest(request)
            return sectionsOf(viewModel) { it.isNotEmpty() }.single()
        }
        val series = NavigationItem.GUID_SERIES
        // These arguments, with an output type and the rest null, are expected to give a PageLink
        // request.
        val pageLink = unnamed.buildRequest(series, "Serier", null, null, null, null, OutputContentType.OUT_PROGRAMS)
        assertTrue(pageLink is Request.PageLink)
        // A page link opens the linked page's section of its output type.
        val programs = load(pageLink)
        assertEquals("Nyt i arkivet", programs.title)
        assertTrue(programs.content.isNotEmpty() && programs.content.all { it is TvProgram })

        // The repository is built by hand from the navigation repository and the sectionId loader,
        // cast to MainContentScreenLoader. It fetches the series page's content request for each
        // of two output types.
        val repository = unnamed.Repository(KoinJavaComponent.get(unnamed.NavigationRepository::class.java),
            KoinJavaComponent.get(unnamed.ContentLoader::class.java, named("sectionId")) as MainContentScreenLoader)
        val shows = repository.getContentRequest(Request.PageLink(series, OutputContentType.OUT_TV_SHOWS))
        val archive = repository.getContentRequest(Request.PageLink(series, OutputContentType.OUT_PROGRAMS))
        // With the shows request in the fourth argument, a Content request is expected, and the
        // loaded section keeps that request's id.
        val content = unnamed.buildRequest(series, "Alle serier", null, shows, null, null)
        assertTrue(content is Request.Content)
        val section = load(content)
        assertEquals(shows.id, section.id)
        assertTrue(section.content.isNotEmpty() && section.content.all { it is TvShow })

        // A filter page shows the selected filter's content only.
        val filtered = unnamed.buildRequest(series, "Serier", null, shows.copy(filterRequests = listOf(shows, archive)), 1, null)
        assertTrue(filtered is Request.Filter)
        assertEquals(programs.content.map { it.id }, load(filtered).content.map { it.id })
    }

    /** The screen as a device runs it: frames pass and the window is drawn (Compose lays out its Android views then). */
    private var screen: android.app.Activity? = null

    /**
     * Passes the current activity and the check to waitForScreen, with what naming the awaited
     * condition.
     */
    private fun waitFor(what: String, check: () -> Boolean) = waitForScreen(screen, what, check = check)

    private fun fragments(list: List<Fragment>): List<Fragment> = allFragments(list)

    /**
     * Takes the last fragment of type F among those allFragments returns for the activity's
     * fragments.
     */
    private inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        fragments(supportFragmentManager.fragments).filterIsInstance<F>().lastOrNull()

    /**
     * Collects every TextView in this view's subtree depth-first. Views that are neither text
     * views nor groups add nothing.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun mainNavigationShowsHomeRowsAndViewAllPagesThroughASection() {
        // setup takes the activity through create, start, resume and visible before the waits
        // begin.
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        waitFor("home rows") {
            activity.find<ContentFragment>()?.view?.texts().orEmpty().map { it.text.toString() }.containsAll(listOf("Spritnye film", "Populære programmer"))
        }
        val page = activity.find<ContentFragment>()!!.view!!
        val movieTitles = page.texts().map { it.text.toString() }
        assertTrue(movieTitles.toString(), movieTitles.containsAll(listOf("Serier", "Populære programmer")))

        // "View all" of the programs section opens the paged list, which pages on as it scrolls.
        val header = page.texts().first { it.text.toString() == "Populære programmer" }.parent as View
        // The title's parent is taken as the section header, which holds the view all button.
        header.findViewById<View>(R.id.viewAll).performClick()
        waitFor("first page") {
            (activity.find<ViewAllContentFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0
        }
        val list = activity.find<ViewAllContentFragment>()!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The first load must bring exactly one page.
        assertEquals(dk.soltanex.content.paging.repositories.PagedContentRepositoryImplementation.PAGE_SIZE, list.adapter!!.itemCount)
        // Scrolling to the last loaded item lets the paged list request the next page. The wait
        // passes once more than PAGE_SIZE items are shown.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor("second page") { list.adapter!!.itemCount > dk.soltanex.content.paging.repositories.PagedContentRepositoryImplementation.PAGE_SIZE }
    }

    /**
     * Depth-first search for the first view of the given type, starting with this view, and null
     * if none matches.
     */
    private fun <V : View> View.first(type: Class<V>): V? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
        else -> null
    }

    @Test
    fun homePageShowsTheTeasersInThePromoViewer() {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        screen = activity
        var pager: ViewPager? = null
        waitFor("promo viewer") {
            // Waits for a pager with more than one page, because the auto-advance check below
            // needs a second card.
            pager = activity.find<ContentFragment>()?.view?.first(ViewPager::class.java)
            (pager?.adapter?.count ?: 0) > 1
        }
        // The pager's parent is treated as the promo viewer, and its dot indicator is searched for
        // from there.
        val viewer = pager!!.parent as View
        val dots = viewer.first(DotIndicatorView::class.java)!!
        // There must be one dot for each pager page.
        assertEquals(pager!!.adapter!!.count, dots.itemCount)
        // The newest film of "Spritnye film" comes first.
        assertTrue(pager!!.texts().any { it.text.toString() == "Stjernestøv" })
        // The viewer turns to the next card by itself, and its dot follows.
        waitFor("next promo card") { pager!!.currentItem == 1 && dots.positionIndex == 1f }
    }
}
