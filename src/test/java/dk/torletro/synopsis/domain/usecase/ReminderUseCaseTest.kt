/*
 * Runs the set and cancel reminder use cases against the repository and scheduler from Koin and
 * checks three effects: the stored reminders, the tracked event and the WorkManager work tagged
 * with the program id. Koin is started with one module before each test and stopped after it.
 * WorkManager is initialized only if it isn't already. The set call has to come first; the cancel
 * calls then try an id that must fail and the bare program id that must succeed.
 */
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
import unnamed.ReminderScheduler
import androidx.work.WorkInfo
import androidx.work.WorkManager
import unnamed.ReminderSetEvent
import unnamed.appModule25
import java.util.Date
import java.util.concurrent.TimeUnit

/** The details page's remind action stores the reminder in the guide's repository and schedules its notice; its cancel removes both. */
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
        // The host's part: WorkManager started as in ReminderManagerTest.
        if (!WorkManager.isInitialized()) {
            // Initialized only when absent, since WorkManager takes a single initialization per
            // process; its clock here is the uptime clock.
            WorkManager.initialize(context, androidx.work.Configuration.Builder().setClock(android.os.SystemClock::uptimeMillis)
                .setDefaultProcessName(Application.getProcessName().toString()).build())
        }
        val repository = KoinJavaComponent.get<ReminderRepository>(ReminderRepository::class.java)
        val scheduler = KoinJavaComponent.get<ReminderScheduler>(ReminderScheduler::class.java)
        // Reads the states of all work tagged with this program id each time it is called, so the
        // lists before and after cancelling differ.
        val work = { WorkManager.getInstance(context).getWorkInfosByTag("programId:81").get().map { it.state } }
        val events = mutableListOf<BaseEvent>()
        // Records every event the use case tracks, so the test can require exactly one.
        val tracker = object : EventListener {
            override fun track(event: BaseEvent) { events += event }
        }
        val now = System.currentTimeMillis()
        // Program 81 starts two hours from now and its reminder time is 115 minutes from now, five
        // minutes before the start.
        val reminder = Reminder(81, 3, "DR1", "Evening film", Date(now + TimeUnit.HOURS.toMillis(2)),
            now + TimeUnit.MINUTES.toMillis(115), 5)

        // The Unconfined dispatcher runs the use case on the calling thread, so its effects can be
        // checked on the next lines: one stored reminder, one ReminderSetEvent and one enqueued
        // work item.
        assertTrue(SetReminderUseCase(Dispatchers.Unconfined, scheduler, tracker)(SetReminderUseCase.Params(reminder)).isSuccess)
        assertEquals(listOf(81), repository.getReminders().blockingGet().map { it.programId })
        assertTrue(events.single() is ReminderSetEvent)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work())

        val cancel = CancelReminderUseCase(Dispatchers.Unconfined, scheduler)
        // The cancel id is a string; one that isn't the bare program number must give a failed
        // result, and only the call with "81" succeeds.
        assertTrue(cancel(CancelReminderUseCase.Params("program-81")).isFailure)
        assertTrue(cancel(CancelReminderUseCase.Params("81")).isSuccess)
        assertTrue(repository.getReminders().blockingGet().isEmpty())
        // Cancelled work stays listed under its tag, now with the state CANCELLED.
        assertEquals(listOf(WorkInfo.State.CANCELLED), work())
    }
}
