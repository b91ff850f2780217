package dk.torletro.tvuniverse.util.remind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dk.torletro.tvuniverse.TVUniverseApplication
import org.koin.android.ext.android.get
import unnamed.ReminderScheduler

/**
 * Restores all stored reminders when this broadcast arrives, using the application-wide reminder
 * scheduler.
 */
class BootReminderAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as TVUniverseApplication).get<ReminderScheduler>().reload()
    }
}
