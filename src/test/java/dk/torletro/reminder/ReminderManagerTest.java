/*
 * Robolectric test of the reminder flow. Koin, holding only appModule25, supplies the scheduler,
 * the repository and WorkManager. The test schedules reminders, then checks the stored list, the
 * WorkManager work tagged by program id and the posted notifications through Robolectric's
 * shadows. WorkManager is initialized by hand on the main looper's uptime clock, so idling the
 * looper forward brings delayed work to its run time. stateOf polls work states and idles the
 * looper between checks, since the work runs asynchronously.
 */
package dk.torletro.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import dk.soltanex.player.PlayerActivity;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.AppKoinModulesKt;
import unnamed.Reminder;
import unnamed.ReminderRepository;
import unnamed.ReminderScheduler;

/** A reminder is stored, noticed through WorkManager when its time comes (a notification in the background) and cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReminderManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Koin's Kotlin DSL is called from Java, so the configuration lambda has to return
        // Unit.INSTANCE.
        GlobalContext.INSTANCE.startKoin(app -> {
            KoinExtKt.androidContext(app, context);
            app.modules(AppKoinModulesKt.getAppModule25());
            return kotlin.Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        // Stopping Koin lets the next test start a fresh global container.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void remindsOfAProgramAndCancels() throws Exception {
        // The host's part: WorkManager started as its initializer does on a device.
        if (!WorkManager.isInitialized()) {
            // Robolectric's process is the app's default one; WorkManager's clock runs with the main looper's.
            WorkManager.initialize(context, new Configuration.Builder().setClock(android.os.SystemClock::uptimeMillis)
                    .setDefaultProcessName(String.valueOf(android.app.Application.getProcessName())).build());
        }
        // Resolved after the initialization above, so the injected WorkManager is the instance
        // configured with the looper clock.
        ReminderScheduler scheduler = KoinJavaComponent.get(ReminderScheduler.class);
        ReminderRepository repository = KoinJavaComponent.get(ReminderRepository.class);
        WorkManager workManager = KoinJavaComponent.get(WorkManager.class);
        // Wall-clock time, used as the base for every program start and notify time below.
        long now = System.currentTimeMillis();

        // A program in an hour: its reminder waits in WorkManager and is stored.
        Reminder later = new Reminder(7, 2, "TV Syd", "Evening news", new Date(now + TimeUnit.HOURS.toMillis(1)),
                now + TimeUnit.MINUTES.toMillis(55), 5, "program-7", null, null, null);
        // The program begins in one hour and its notify time is 55 minutes from now, so its work
        // waits about 55 minutes.
        scheduler.schedule(later);
        // The stored list must hold exactly this reminder.
        assertEquals(List.of(later), repository.getReminders().blockingGet());
        // Work is tagged "programId:" plus the program id, here 7.
        assertEquals(WorkInfo.State.ENQUEUED, stateOf(workManager, "programId:7", WorkInfo.State.ENQUEUED));

        // A program starting in a minute is noticed at once, as a notification while in the background.
        Reminder soon = new Reminder(9, 1, "TV Nord", "Weather", new Date(now + TimeUnit.MINUTES.toMillis(1)),
                now - TimeUnit.MINUTES.toMillis(4), 5, "program-9", null, null, null);
        // The notify time is four minutes in the past, so the work has no delay left and runs at
        // once.
        scheduler.schedule(soon);
        assertEquals(WorkInfo.State.SUCCEEDED, stateOf(workManager, "programId:9", WorkInfo.State.SUCCEEDED));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the program id, 9.
        Notification notification = shadowOf(notifications).getNotification(9);
        assertEquals("Weather", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text is built from the program's title and its channel name.
        assertEquals("Weather is starting now on TV Nord", notification.extras.getString(Notification.EXTRA_TEXT));
        // Its link opens the channel in the app's player (the manifest's deep link).
        Intent link = shadowOf(notification.contentIntent).getSavedIntent();
        // The saved intent is resolved through the package manager, so this checks the manifest's
        // routing to PlayerActivity.
        assertEquals(PlayerActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // When its time comes, the waiting reminder is noticed too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(56));
        assertEquals(WorkInfo.State.SUCCEEDED, stateOf(workManager, "programId:7", WorkInfo.State.SUCCEEDED));
        assertEquals("Evening news", shadowOf(notifications).getNotification(7).extras.getString(Notification.EXTRA_TITLE));

        // Cancelling removes the stored reminder and its waiting work.
        Reminder another = new Reminder(8, 2, "TV Syd", "Late news", new Date(now + TimeUnit.HOURS.toMillis(3)),
                now + TimeUnit.MINUTES.toMillis(175), 5, "program-8", null, null, null);
        // Scheduled and then cancelled at once, while its work is still waiting hours ahead.
        scheduler.schedule(another);
        scheduler.cancel(8);
        // The cancelled reminder must be gone from storage and its tagged work must be CANCELLED.
        assertTrue(repository.getReminders().blockingGet().stream().noneMatch(r -> r.getProgramId() == 8));
        assertEquals(WorkInfo.State.CANCELLED, stateOf(workManager, "programId:8", WorkInfo.State.CANCELLED));
    }

    /** The state of the tagged work once it reaches the expected one, or after five seconds. */
    private static WorkInfo.State stateOf(WorkManager workManager, String tag, WorkInfo.State expected) throws Exception {
        WorkInfo.State state = null;
        // At most 100 rounds with 50 ms sleeps, about five seconds. Each round idles the main
        // looper so queued work can advance.
        for (int i = 0; i < 100 && state != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = workManager.getWorkInfosByTag(tag).get();
            // null when no work has this tag.
            state = infos.isEmpty() ? null : infos.get(0).getState();
            if (state != expected) {
                Thread.sleep(50);
            }
        }
        // The last state seen is returned even after a timeout. Callers compare it with
        // assertEquals, so a failure shows the actual state.
        return state;
    }
}
