/*
 * Checks under Robolectric that a BOOT_COMPLETED broadcast makes the app enqueue WorkManager work
 * for a reminder already saved through the Koin ReminderRepository. setUp starts Koin with
 * appModule25 and initializes WorkManager only when it is not yet initialized, because initialize
 * throws if it is called twice in one process. The test expects no work tagged for the program
 * before the broadcast and exactly one enqueued item after it.
 */
package dk.torletro.tvuniverse.util.remind

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dk.torletro.tvuniverse.download.OfflineDownloadsActivityTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Reminder
import unnamed.ReminderRepository
import unnamed.appModule25
import java.util.Date
import java.util.concurrent.TimeUnit

/** After a reboot the manifest's boot receiver has the stored reminders scheduled again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineDownloadsActivityTest.LegacyApp::class)
class BootReminderAlarmReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            modules(appModule25)
        }
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder()
                .setDefaultProcessName(Application.getProcessName().toString()).build())
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bootReschedulesStoredReminders() {
        val repository = KoinJavaComponent.get<ReminderRepository>(ReminderRepository::class.java)
        val workManager = KoinJavaComponent.get<WorkManager>(WorkManager::class.java)
        val now = System.currentTimeMillis()
        // A reminder for program 70 that starts one hour from now, with its other time 55 minutes
        // from now, 5 minutes before the start.
        repository.saveReminder(Reminder(70, 2, "TV Syd", "Late news", Date(now + TimeUnit.HOURS.toMillis(1)),
            now + TimeUnit.MINUTES.toMillis(55), 5, "program-70", null, null, null)).blockingAwait()
        // Saving alone enqueues nothing, so any work found later was scheduled by the boot
        // receiver.
        assertEquals(0, workManager.getWorkInfosByTag("programId:70").get().size)

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The broadcast is delivered on the main looper, and idling the looper runs the receiver
        // before the work is queried.
        shadowOf(Looper.getMainLooper()).idle()

        val infos = workManager.getWorkInfosByTag("programId:70").get()
        // single() also fails if the boot scheduled the same reminder twice.
        assertEquals(WorkInfo.State.ENQUEUED, infos.single().state)
    }
}
