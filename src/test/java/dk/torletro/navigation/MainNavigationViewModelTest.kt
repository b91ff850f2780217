/*
 * Runs the main navigation view model against a local backend server under Robolectric, and checks
 * the menu titles, the selected item and the start page it loads. Each test starts the server and
 * sets the base URL property to its address before Koin starts. Teardown undoes these steps in
 * reverse order. Both tests poll the start page state while idling the main looper, because the
 * model loads asynchronously and posts its results there. The second test registers its own
 * navigation repository, which returns an empty menu, to reach the built-in fallback.
 */
package dk.torletro.navigation

import dk.torletro.app.TestUserInfo
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import dk.torletro.navigation.api.model.NavigationItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import dk.torletro.navigation.api.model.MainNavigation
import dk.torletro.navigation.api.model.NavigationPageItem
import unnamed.NavigationRepository
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EnvironmentHolder
import unnamed.UserInfoRepository
import unnamed.appModule02
import unnamed.appModule15

/**
 * The main navigation's view model, built by the app's Koin definitions, loads the bottom menu
 * and the home page's sections from the backend stand-in (whose fifth item is the settings, where
 * the built-in fallback menu has "Min-side").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavigationViewModelTest {
    /**
     * A new server is started for each test and is closed in stop after Koin and the property are
     * reset.
     */
    private lateinit var server: BackendServer

    /** The user-info repository, with no one signed in; the menu does not read it. */
    private val noUser = module {
        // The repository is built with null, so the view model sees no signed-in user.
        single<UserInfoRepository> { TestUserInfo(null) }
    }

    @Before
    fun start() {
        server = BackendServer.start(0)
        // This is set before startKoin, so the app's definitions are built while the property
        // holds this server's address.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, appModule15, noUser)
        }
    }

    @After
    fun stop() {
        // Koin is stopped first, because startKoin in the next test fails on a context that is
        // still running.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun homeLoadsServerMenuAndSections() {
        // The model is resolved through the global context that start set up.
        val viewModel = KoinJavaComponent.get<MainNavigationViewModel>(MainNavigationViewModel::class.java)
        // The loop polls for up to 10_000 ms until the second component of the start page, the
        // page item, is set. Idling the main looper runs the tasks the model posted, and the 20 ms
        // sleep lets background work move on. On timeout the loop ends and the assertions below
        // fail instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.startPage.value.second == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The titles are compared in order, so the server's settings entry must be fifth.
        assertEquals(listOf("Hjem", "Søg", "Live TV", "Tv-guide", "Indstillinger"), viewModel.menuItems.value.map { it.title })
        assertEquals(NavigationItem.GUID_HOME, viewModel.selectedItem.value?.id)
        val (startId, home) = viewModel.startPage.value
        assertEquals(NavigationItem.GUID_HOME, startId)
        assertEquals("Hjem", home?.title)
        // These are the labels of the home page's requests. containsAll allows extra sections in
        // any order, and the full list is printed if the assertion fails.
        val sections = home!!.requests.map { it.label }
        assertTrue(sections.toString(), sections.containsAll(listOf("Mine tv kanaler", "Lige nu i tv", "Spritnye film")))
    }

    @Test
    fun emptyServerMenuFallsBackToTheBuiltInItems() {
        // The module is loaded after startKoin, so the view model is given this repository. It
        // returns an empty menu with no start page, and a home page item with no requests.
        loadKoinModules(module {
            single<NavigationRepository> {
                object : NavigationRepository {
                    override suspend fun getNavigationMenuItems() = Result.success(MainNavigation(emptyList(), null))
                    override suspend fun getNavigationPageItem(pageContentId: String, shortcutGuid: String?) =
                        Result.success(NavigationPageItem(title = "Hjem", type = "page", requests = emptyList()))
                    override suspend fun getShortcuts(pageContentId: String) = emptyList<dk.torletro.navigation.api.model.Shortcut>()
                    override fun clearCache() = Unit
                }
            }
        })
        val viewModel = KoinJavaComponent.get<MainNavigationViewModel>(MainNavigationViewModel::class.java)
        val end = System.currentTimeMillis() + 10_000
        // This is the same bounded wait as above. Here the page item comes straight from the
        // repository registered above.
        while (viewModel.startPage.value.second == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // With no menu items from the server, the built-in list is shown, and its fifth entry is
        // Min-side.
        assertEquals(listOf("Hjem", "Søg", "Live TV", "Tv-guide", "Min-side"), viewModel.menuItems.value.map { it.title })
        // Without a start page from the server, home is the start page.
        assertEquals(NavigationItem.GUID_HOME, viewModel.startPage.value.first)
    }
}
