/*
 * Checks reminder behaviour under Robolectric, with Koin started fresh from appModule25 for each
 * test. One test saves a reminder, sends the boot broadcast and expects exactly one enqueued work
 * item for it. Another points the EPG service at a local backend, sends an ordered alarm broadcast
 * and checks that one notification exists by the time the broadcast completes. The third puts a
 * ReminderButton on screen, removes it, and checks that no main-looper task is left scheduled an
 * hour or more ahead.
 */
package dk.torletro.tvuniverse.util.remind

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import backend.BackendServer
import dk.torletro.epgservice.EpgApiService
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDate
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
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import com.google.gson.Gson
import datamanager.models.UserInfo
import dk.torletro.epgservice.models.TvProgram
import dk.torletro.tvuniverse.TVUniverseApplication
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** After a reboot the manifest's boot receiver has the stored reminders scheduled again; a fired reminder is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineDownloadsActivityTest.LegacyApp::class)
class BootReminderAlarmReceiverTest {
    /**
     * Read once at construction and shared by setUp and every test.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Koin keeps one global context and refuses a second start, so each start here is paired
        // with stopKoin in tearDown.
        startKoin {
            androidContext(context)
            modules(appModule25)
        }
        // WorkManager.initialize throws if it is called a second time in the same process, so it
        // only runs when nothing is initialized yet.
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
        // Both come from the global Koin context started in setUp.
        val repository = KoinJavaComponent.get<ReminderRepository>(ReminderRepository::class.java)
        val workManager = KoinJavaComponent.get<WorkManager>(WorkManager::class.java)
        val now = System.currentTimeMillis()
        // Reminder for program 70 on channel 2 that begins in one hour; its second timestamp is 55
        // minutes from now, five minutes before that begin.
        repository.saveReminder(Reminder(70, 2, "TV Syd", "Late news", Date(now + TimeUnit.HOURS.toMillis(1)),
            now + TimeUnit.MINUTES.toMillis(55), 5, "program-70", null, null, null)).blockingAwait()
        // blockingAwait has finished the save, and saving alone must enqueue nothing, so any work
        // found later comes from the boot broadcast.
        assertEquals(0, workManager.getWorkInfosByTag("programId:70").get().size)

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Delivery happens on the main looper, so the receiver only runs once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        val infos = workManager.getWorkInfosByTag("programId:70").get()
        // single() fails on zero entries and also on duplicates, so rescheduling twice fails too.
        assertEquals(WorkInfo.State.ENQUEUED, infos.single().state)
    }

    @Test
    fun aFiredReminderKeepsItsBroadcastOpenUntilTheNotificationIsShown() {
        // Port 0 lets the system pick a free port, which is then read back through baseUrl.
        val server = BackendServer.start(0)
        loadKoinModules(module {
            single<EpgApiService> {
                Retrofit.Builder().baseUrl(server.baseUrl() + "epg/v2/").addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(EpgApiService::class.java)
            }
        })
        // The stand-in's first program of today on its first channel (its program id scheme).
        val programId = ((LocalDate.now().toEpochDay() - 19000) * 100 * 100).toInt()
        // Android requires an export flag when registering a receiver at runtime; setPackage below
        // keeps the broadcast inside this app.
        context.registerReceiver(ReminderAlarmReceiver(), IntentFilter("REMIND"), Context.RECEIVER_NOT_EXPORTED)
        val notifications = context.getSystemService(NotificationManager::class.java)
        // Stays null until the ordered broadcast has completed.
        var shownWhenDone: Int? = null

        context.sendOrderedBroadcast(Intent("REMIND").setPackage(context.packageName).putExtra("PROGRAM_ID", programId)
            .putExtra("PROGRAM_TITLE", "Late news").putExtra("CHANNEL_NAME", "TV Syd")
            .putExtra("BEGIN_TIME_IN_MILLIS", Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))),
            null, object : BroadcastReceiver() {
                // The final result receiver runs after every other receiver, so the count it
                // records is the number of notifications present when the broadcast completes.
                override fun onReceive(context: Context, intent: Intent) { shownWhenDone = shadowOf(notifications).size() }
            }, null, 0, null, null)
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds, idling the main looper on each pass; the short sleep gives
        // background threads time to make progress.
        while (shownWhenDone == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // Runs before the assertion, so a failed assertion cannot skip it.
        server.close()

        // Both a timeout (null) and zero notifications fail here.
        assertEquals(1, shownWhenDone)
    }

    @Test
    fun aReminderButtonLeavesNoRecheckPendingOnceItsScreenCloses() {
        (context as TVUniverseApplication).userManager.userInfo = Gson().fromJson("{\"allowedchannels\":[{\"id\":2}]}", UserInfo::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = ReminderButton(activity)
        activity.setContentView(button)
        // The program begins three hours from now.
        button.setProgram(TvProgram(70, channelId = 2, begin = Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3))), false)
        shadowOf(Looper.getMainLooper()).idle()

        (button.parent as ViewGroup).removeView(button)

        // A task still pending for around the program's begin, three hours ahead, would push the
        // last scheduled time past this one-hour bound.
        assertTrue(shadowOf(Looper.getMainLooper()).lastScheduledTaskTime.toMillis() < SystemClock.uptimeMillis() + TimeUnit.HOURS.toMillis(1))
    }
}
