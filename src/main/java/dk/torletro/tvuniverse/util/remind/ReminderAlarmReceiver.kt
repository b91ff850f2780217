/*
 * Handles a reminder alarm by loading the program it names and, at the same time, cancelling the
 * reminder. onReceive reads the program id, title, channel name and start date from the intent
 * extras, then picks a ReminderCallback. InAppCallback shows a dialog when ActivityTracker reports
 * the app as resumed; otherwise NotificationCallback posts a system notification. programFetcher
 * turns the loaded program into a view intent for the callback's onAction, or passes the error to
 * onFailure. A shared counter keeps the broadcast open until both the fetch and the cancel have
 * ended.
 */
package dk.torletro.tvuniverse.util.remind

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.fragment.app.FragmentActivity

import dk.torletro.epgservice.models.TvProgram
import dk.torletro.tvuniverse.BaseActivity
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.notifications.NotificationBuilder
import dk.torletro.tvuniverse.util.ProgramUtil

import unnamed.ActivityTracker
import unnamed.CompletableCallback
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.core.app.NotificationCompat
import unnamed.NotificationData
import unnamed.ReminderCallback
import unnamed.ReminderDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.SingleObserver
import io.reactivex.functions.Action

import yiuo.mobile.tv.R

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class ReminderAlarmReceiver : BroadcastReceiver() {

    companion object {
        private var TAG: String = "ReminderAlarmReceiver"

        /**
         * Assumes the application object is a TVUniverseApplication; any other type makes the cast
         * throw.
         */
        private fun castApplication(context: Context): TVUniverseApplication {
            return context.applicationContext as TVUniverseApplication
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val programId = intent.getIntExtra("PROGRAM_ID", 0)
        val programTitle = intent.getStringExtra("PROGRAM_TITLE")
        // A missing program id falls back to 0. The start date must be stored as a Date, because
        // this cast fails for anything else, including a missing extra.
        val beginTimeInMillisDate = intent.getSerializableExtra("BEGIN_TIME_IN_MILLIS") as Date
        // The fetch and the cancel end after onReceive returns, so the broadcast is kept open
        // until both have ended.
        val pendingResult = goAsync()
        // Counts the two async jobs, the fetch and the cancel. Each one decrements it once from
        // doFinally, so finish runs after whichever job ends second.
        val pendingWork = AtomicInteger(2)
        val workDone = Action { if (pendingWork.decrementAndGet() == 0) pendingResult.finish() }

        if (ActivityTracker.resumed) {
            programFetcher(programId, InAppCallback(context, programTitle), workDone)
        } else {
            val title = context.getString(R.string.brand_app_name)
            val channelName = intent.getStringExtra("CHANNEL_NAME")
            // A start one minute away or less gets the "now" text. Otherwise the minute count is
            // filled in: with 5 minutes left, the starts-in text shows 5.
            val text = if (ProgramUtil.getMinutesFromServerTime(beginTimeInMillisDate) <= 1) {
                context.getString(R.string.reminder_now, programTitle, channelName)
            } else {
                context.getString(R.string.reminder_starts_in_min, programTitle, channelName, ProgramUtil.getMinutesFromServerTime(beginTimeInMillisDate))
            }
            programFetcher(programId, NotificationCallback(context, programId, title, text, programTitle), workDone)
        }
        // Runs alongside the fetch rather than after it, so the reminder is cancelled whatever the
        // fetch outcome is.
        castApplication(context).reminderManager().cancelReminder(programId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(workDone)
                .subscribe(CancelReminderCallback(this, context, programId))
    }

    // Loads the program and hands a deep link to it to the callback
    private val programFetcher: (programId: Int, receiver: ReminderCallback, onEnd: Action) -> Unit = { programId, receiver, onEnd ->
        val application = TVUniverseApplication.instance
        application.epgService()
                .getProgram(programId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onEnd)
                .subscribe(object : SingleObserver<TvProgram> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    // doFinally comes after observeOn, so this callback runs on the main thread
                    // before the counter is decremented.
                    override fun onSuccess(program: TvProgram) {
                        val url = String.format("https://tv.example/medie/programserie/%s/%s", program.seriesChannelId, program.urlId)
                        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // Limiting the intent to this app's package makes the link open inside the
                        // app rather than in another handler.
                        urlIntent.setPackage(application.packageName)
                        receiver.onAction(urlIntent)
                    }

                    // Any fetch failure reaches onFailure, and both callbacks report it as a
                    // removed program.
                    override fun onError(e: Throwable) {
                        receiver.onFailure(e)
                    }
                })
    }

    class InAppCallback(
            private val context: Context,
            private val programTitle: String
    ) : ReminderCallback {

        /**
         * Shows the dialog on the activity that ActivityTracker reports as current; that activity
         * must be a FragmentActivity or the cast throws.
         */
        override fun onAction(intent: Intent) {
            val message = context.getString(R.string.reminder_in_app, programTitle)
            val fragment = ReminderDialogFragment.newInstance(message, intent)
            (ActivityTracker.currentActivity as FragmentActivity).supportFragmentManager
                    .run { fragment.show(this, "REMINDER_DIALOG_FRAGMENT") }
        }

        override fun onFailure(e: Throwable) {
            BaseActivity.showMessage(context, context.getString(R.string.reminder_program_removed, programTitle))
        }
    }

    class NotificationCallback(
            private val context: Context,
            private val programId: Int,
            private val title: String,
            private val text: String,
            private val programTitle: String
    ) : ReminderCallback {

        override fun onAction(intent: Intent) {
            NotificationData(context, intent, programId, title, text)
                    .run {
                        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val compactNotificationBuilder = NotificationBuilder.getVersionCompatibleNotificationBuilder(context)
                        compactNotificationBuilder
                                .setContentTitle(title)
                                .setContentText(text)
                                .setSmallIcon(R.drawable.notification_icon)
                                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setAutoCancel(true)
                        // Because the request code is fixed, a later reminder whose intent
                        // compares equal reuses this PendingIntent, and FLAG_UPDATE_CURRENT
                        // refreshes its extras.
                        compactNotificationBuilder.setContentIntent(PendingIntent.getActivity(context, 1001, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                        // The notification id comes from the NotificationData instance that run is
                        // called on.
                        notificationManager.notify(id, compactNotificationBuilder.build())
                    }
        }

        override fun onFailure(e: Throwable) {
            BaseActivity.showMessage(context, context.getString(R.string.reminder_program_removed, programTitle))
        }
    }

    class CancelReminderCallback(
            private val receiver: ReminderAlarmReceiver,
            private val context: Context,
            private val programId: Int
    ) : CompletableCallback() {

        /**
         * The stored reminder is removed only after the cancel completes; on error it is only
         * logged, and the reminder stays stored.
         */
        override fun onComplete() {
            castApplication(context).reminderManager().removeReminder(programId)
        }

        override fun onError(e: Throwable) {
            Log.e(TAG, "Error cancel reminder: ${e.message}")
        }
    }
}
