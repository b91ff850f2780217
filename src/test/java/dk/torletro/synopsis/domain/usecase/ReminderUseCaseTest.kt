package dk.torletro.synopsis.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dk.torletro.tvuniverse.download.OfflineDownloadsActivityTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BaseEvent
import unnamed.EventListener
import unnamed.Reminder
import unnamed.ReminderRepository
import unnamed.ReminderSetEvent
import unnamed.appModule25
import java.util.Date
import java.util.concurrent.TimeUnit

/** The details page's remind action stores the reminder in the guide's repository and its cancel removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineDownloadsActivityTest.LegacyApp::class)
class ReminderUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            modules(appModule25)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun setAndCancelReminderGoThroughTheRepository() = runBlocking {
        val repository = KoinJavaComponent.get<ReminderRepository>(ReminderRepository::class.java)
        val events = mutableListOf<BaseEvent>()
        val tracker = object : EventListener {
            override fun track(event: BaseEvent) { events += event }
        }
        val now = System.currentTimeMillis()
        val reminder = Reminder(81, 3, "DR1", "Evening film", Date(now + TimeUnit.HOURS.toMillis(2)),
            now + TimeUnit.MINUTES.toMillis(115), 5)

        assertTrue(SetReminderUseCase(Dispatchers.Unconfined, repository, tracker)(SetReminderUseCase.Params(reminder)).isSuccess)
        assertEquals(listOf(81), repository.getReminders().blockingGet().map { it.programId })
        assertTrue(events.single() is ReminderSetEvent)

        val cancel = CancelReminderUseCase(Dispatchers.Unconfined, repository)
        assertTrue(cancel(CancelReminderUseCase.Params("program-81")).isFailure)
        assertTrue(cancel(CancelReminderUseCase.Params("81")).isSuccess)
        assertTrue(repository.getReminders().blockingGet().isEmpty())
    }
}
