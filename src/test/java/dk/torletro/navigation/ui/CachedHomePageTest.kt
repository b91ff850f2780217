/*
 * Checks that the home rows and a view all page are shown again after a restart with the backend
 * gone. Each test starts a local server and starts Koin against its URL, then records what the
 * view models show. It then stops Koin, closes the server and starts Koin again at the same
 * address, expecting identical results, so the second result must come from what the first start
 * stored. homeSections and viewAll poll their view models for up to 15 seconds while idling the
 * main looper. Call start before either of them, and stop resets Koin and the property after each
 * test.
 */
package dk.torletro.navigation.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import dk.soltanex.content.paging.repositories.PagedContentRepositoryImplementation
import dk.torletro.app.TestUserInfo
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.ui.contentscreenloader.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ContentItem
import unnamed.ContentPagedViewModel
import unnamed.EnvironmentHolder
import unnamed.UserInfoRepository
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16

/**
 * The home page's rows are kept in the content cache (ContentDatabase): a second start of the
 * app with the backend stopped shows the rows of the first start, the page's requests from the
 * request cache and each section from the section cache; a view all page's items are kept in the
 * paging cache (ContentPagingDatabase) and show again the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedHomePageTest {
    /**
     * These are the row titles both tests compare, and homeSections waits until all five appear.
     */
    private val rows = listOf("Lige nu i tv", "Spritnye film", "Populære programmer", "Serier", "Pagelinks")

    /**
     * Sets the base URL property, then starts Koin. Each test calls this twice with stopKoin in
     * between, because startKoin fails while a context is running.
     */
    private fun start(baseUrl: String) {
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, baseUrl)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, appModule15, appModule16, module {
                // The server clock is bound to the device's clock.
                single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
                single<UserInfoRepository> { TestUserInfo(null) }
            })
        }
    }

    /**
     * The tests close the server themselves, so only Koin and the property are reset here.
     */
    @After
    fun stop() {
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
    }

    private fun homeSections(): List<ContentSection> {
        // The model comes from the current context. Objects held by a previous context are dropped
        // by stopKoin, so a second start does not reuse the first start's instances.
        val viewModel = KoinJavaComponent.get<ContentViewModel>(ContentViewModel::class.java, named("default"))
        // Asks the model for the home page.
        viewModel.updateRequest(Request.Id(NavigationItem.GUID_HOME, 0))
        var sections: List<ContentSection> = emptyList()
        val end = System.currentTimeMillis() + 15_000
        // The loop stops as soon as every title in rows is present, or after 15 seconds. The last
        // sections read are returned either way, so a timeout shows up as a failed comparison.
        while (System.currentTimeMillis() < end && !sections.map { it.title }.containsAll(rows)) {
            shadowOf(Looper.getMainLooper()).idle()
            sections = viewModel.stateMediator.sections.value.orEmpty()
            Thread.sleep(20)
        }
        return sections
    }

    /**
     * Maps each of the five row titles to its item ids in order and drops all other sections. For
     * example, a section titled Pagelinks with items a and b becomes Pagelinks → [a, b].
     */
    private fun homeRows(): Map<String, List<String>> =
        homeSections().filter { it.title in rows }.associate { section -> section.title to section.content.map { it.id } }

    /** The first page of a view all page's items, as its view model pages them. */
    private fun viewAll(request: ContentRequest): List<String> {
        // The view all model is built with the given request, wrapped as a
        // ParcelableContentRequest, as its parameter.
        val viewModel = KoinJavaComponent.get<ContentPagedViewModel<ContentItem>>(ContentPagedViewModel::class.java, named("view_all")) {
            parametersOf(ParcelableContentRequest(request))
        }
        // The differ collects paging data without any view. Items match by id and the update
        // callbacks do nothing, because only the final snapshot is read.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<ContentItem>() {
            override fun areItemsTheSame(a: ContentItem, b: ContentItem) = a.id == b.id
            override fun areContentsTheSame(a: ContentItem, b: ContentItem) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = kotlin.Unit
            override fun onRemoved(position: Int, count: Int) = kotlin.Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = kotlin.Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = kotlin.Unit
        })
        // MainScope runs on the main dispatcher, so the submitData coroutines make progress when
        // the loop below idles the main looper.
        val scope = MainScope()
        // Each emitted PagingData goes to the differ in its own coroutine.
        val subscription = viewModel.observable.subscribe { data -> scope.launch { differ.submitData(data) } }
        val end = System.currentTimeMillis() + 15_000
        // Waits until at least one item has loaded, or for at most 15 seconds.
        while (System.currentTimeMillis() < end && differ.itemCount == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Disposing the subscription and cancelling the scope stop further emissions before the
        // snapshot is read and before Koin is stopped.
        subscription.dispose()
        scope.cancel()
        // Returns the ids of the items loaded so far, in list order.
        return differ.snapshot().items.map { it.id }
    }

    @Test
    fun aSecondStartShowsTheHomeRowsFromTheCacheWithTheBackendStopped() {
        val server = BackendServer.start(0)
        start(server.baseUrl())
        // All five rows must be present and non-empty on the first start. Otherwise the equality
        // after the restart could hold with nothing cached.
        val first = homeRows()
        assertEquals(rows.toSet(), first.keys)
        assertTrue(first.values.all { it.isNotEmpty() })

        // Koin stops before the server closes. The restart reuses the closed server's address, so
        // equal rows must come from what the first start stored.
        stopKoin()
        server.close()
        start(server.baseUrl())
        assertEquals(first, homeRows())
    }

    @Test
    fun aSecondStartShowsAViewAllPageFromTheCacheWithTheBackendStopped() {
        val server = BackendServer.start(0)
        start(server.baseUrl())
        // expandRequest is the section's view all request. The same request object is used for
        // both starts.
        val request = homeSections().first { it.title == "Populære programmer" }.expandRequest!!
        val first = viewAll(request)
        // A full first page of PAGE_SIZE items is required, so the comparison after the restart
        // covers a whole page.
        assertEquals(PagedContentRepositoryImplementation.PAGE_SIZE, first.size)

        stopKoin()
        server.close()
        start(server.baseUrl())
        assertEquals(first, viewAll(request))
    }
}
