/*
 * Reloads the reminder scheduler at app start, launching the reload on the main dispatcher in
 * AppScope so start() returns without waiting for it.
 */
package dk.torletro.app.reminder

import android.annotation.SuppressLint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AppStarter
import unnamed.ReminderScheduler

internal class TorleTroReminderAppStarter(
    private val reminderService: ReminderScheduler
) : AppStarter {

    @SuppressLint("CheckResult")
    override fun start() {
        AppScope.launch(Dispatchers.Main) {
            reminderService.reload()
        }
    }

}
