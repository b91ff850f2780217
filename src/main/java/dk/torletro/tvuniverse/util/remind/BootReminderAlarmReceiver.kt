package dk.torletro.tvuniverse.util.remind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dk.torletro.tvuniverse.TVUniverseApplication

/**
 * Restores all stored reminders when this broadcast arrives, using the application-wide reminder
 * manager.
 */
class BootReminderAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as TVUniverseApplication).reminderManager().restoreReminders()
    }
}
