/*
 * Checks ContentSectionCache as the app's Koin modules provide it. Each test starts Koin with the
 * same three modules, inserts sections on a worker thread, and reads them back through the first
 * emission of getSection. The tests cover a page link shared by two sections, the shortcut
 * template, and the card layout of a content request nested in a page link.
 */
package dk.torletro.content.models.section.client.persistence

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.pagelinkold.PageLinkOld
import dk.torletro.content.utils.OutputContentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import unnamed.appModule02
import unnamed.appModule15
import unnamed.appModule16

/**
 * The section cache (ContentSectionRoomCache over ContentDatabase's DAOs) keeps an
 * item that two sections show once: the later section's copy updates the stored row, and the
 * earlier section keeps its join to it (a replace of the row would drop that join).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentSectionCacheTest {
    @After
    fun stop() = stopKoin()

    /**
     * totalContentCount follows the number of links given. expirationDate is Long.MAX_VALUE, the
     * largest value it can hold.
     */
    private fun section(id: String, vararg links: PageLinkOld) = ContentSection(
        id = id, title = "Section $id", position = 0, template = ContentSection.Template.PageLinkText(1),
        content = links.toList(), totalContentCount = links.size, expirationDate = Long.MAX_VALUE,
    )

    @Test
    fun anItemOfTwoSectionsIsUpdatedAndStaysInTheFirst() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, appModule15, appModule16)
        }
        val cache = KoinJavaComponent.get<ContentSectionCache>(ContentSectionCache::class.java)
        // The program caches a section off the main thread, where the content service answers.
        Executors.newSingleThreadExecutor().submit {
            // p1 is stored first as "Film" in section a; section b then stores the same id as
            // "Film og serier".
            cache.insertSection(section("a", PageLinkOld("p1", "Film", emptyList()), PageLinkOld("p2", "Serier", emptyList())))
            cache.insertSection(section("b", PageLinkOld("p1", "Film og serier", emptyList())))
        }.get()

        // blockingFirst waits for the first emission; the !! fails the test if that emission has
        // no section.
        val first = cache.getSection("a", OutputContentType.OUT_PAGE_LINKS).blockingFirst().contentSection!!
        // Section a shows p1 with b's newer title, followed by p2, in the original order.
        assertEquals(listOf("Film og serier", "Serier"), first.content.map { (it as PageLinkOld).title })
        assertEquals(ContentSection.Template.PageLinkText(1), first.template)
        val second = cache.getSection("b", OutputContentType.OUT_PAGE_LINKS).blockingFirst().contentSection!!
        // Section b holds only p1, so sharing the item added nothing to it.
        assertEquals(listOf("p1"), second.content.map { it.id })
    }

    @Test
    fun aShortcutSectionIsReadBackWithItsTemplate() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, appModule15, appModule16)
        }
        val cache = KoinJavaComponent.get<ContentSectionCache>(ContentSectionCache::class.java)
        // Only the template differs from the helper's PageLinkText section, so the assertion below
        // tests only that field's round trip.
        val shortcuts = section("s", PageLinkOld("p1", "Film", emptyList())).copy(template = ContentSection.Template.ShortcutPageLink(1))
        Executors.newSingleThreadExecutor().submit { cache.insertSection(shortcuts) }.get()

        val cached = cache.getSection("s", OutputContentType.OUT_PAGE_LINKS).blockingFirst().contentSection!!
        assertEquals(ContentSection.Template.ShortcutPageLink(1), cached.template)
    }

    @Test
    fun aPageLinksGridRequestIsReadBackWithItsLayout() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(appModule02, appModule15, appModule16)
        }
        val cache = KoinJavaComponent.get<ContentSectionCache>(ContentSectionCache::class.java)
        val request = ContentRequest("r1", 0, "Film", "https://example.test/movies", ContentRequest.Template.STANDARD,
            ContentRequest.CardLayout.GRID, OutputContentType.OUT_MOVIES, size = ContentRequest.CardSize.MEDIUM,
            expandRequest = null, filterRequests = emptyList(), pageLink = null, sortRequests = emptyList())
        // The request rides inside the page link, so its layout has to survive being stored as
        // part of the link.
        Executors.newSingleThreadExecutor().submit { cache.insertSection(section("g", PageLinkOld("p1", "Film", listOf(request)))) }.get()

        val cached = cache.getSection("g", OutputContentType.OUT_PAGE_LINKS).blockingFirst().contentSection!!
        // Both single() calls throw unless there is exactly one link and exactly one request.
        assertEquals(ContentRequest.CardLayout.GRID, (cached.content.single() as PageLinkOld).requests.single().layout)
    }
}
