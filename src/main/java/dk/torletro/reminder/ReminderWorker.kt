/*
 * Delivers a program reminder when its WorkManager job runs. buildRequest packs the reminder's
 * fields into input data, with a delay lasting until the reminder time. doWork reads the fields
 * back by the same keys and builds a message from the minutes left plus a view intent for the
 * program. It shows them as a dialog while an activity is resumed, or otherwise as a system
 * notification.
 */
package dk.torletro.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import java.util.Date
import java.util.concurrent.TimeUnit

import androidx.core.app.NotificationCompat.BigTextStyle
import unnamed.ActivityTracker
import unnamed.Injection
import androidx.core.app.NotificationCompat.Builder
import unnamed.Reminder
import unnamed.ReminderDialogFragment

import yiuo.mobile.tv.R

class ReminderWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Returns Failure without showing anything when the program id or begin time is missing, since
     * their fallback of 0 marks absence.
     */
    override fun doWork(): Result {
        with(inputData.keyValueMap) {
            // An as? cast yields null for a missing or differently typed value, which then falls
            // back to 0.
            val programId = get("PROGRAM_ID") as? Int ?: 0
            val programBeginTimeMillis = get("BEGIN_TIME_IN_MILLIS") as? Long ?: 0L
            val channelName = inputData.getString("CHANNEL_NAME")
            val channelId = get("CHANNEL_ID") as? Int ?: 0
            val title = inputData.getString("PROGRAM_TITLE")
            val urlId = inputData.getString("PROGRAM_URL_ID")

            if (programId != 0 && programBeginTimeMillis != 0L) {
                val programBeginTime = Date(programBeginTimeMillis)
                val timeDifference = programBeginTime.time -
                        Injection.clock.now()
                // toMinutes truncates toward zero: 90 seconds left gives 1, and 30 seconds past
                // the begin time gives 0, so both cases pick the "now" text.
                val timeDifferenceInMinutes =
                    TimeUnit.MILLISECONDS.toMinutes(timeDifference).toInt()

                val message =
                    if (timeDifferenceInMinutes <= 1)
                        applicationContext.getString(R.string.ReminderNowTitle, title, channelName)
                    else
                        applicationContext.getString(
                            R.string.ReminderStartsInMinTitle,
                            title,
                            channelName,
                            TimeUnit.MILLISECONDS.toMinutes(
                                programBeginTime.time -
                                        Injection.clock.now()
                            ).toInt().toString()
                        )

                // The link is built from the channel id and url id. setPackage keeps it inside
                // this app, and CLEAR_TOP closes any activities above an existing instance of the
                // target activity.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        String.format(
                            "https://play.tvservice.example/medie/programserie/%s/%s",
                            channelId,
                            urlId
                        )
                    )
                )
                intent.setPackage(applicationContext.packageName)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP

                // While the app is in the foreground the reminder is shown as a dialog instead of a notification
                if (ActivityTracker.resumed) {
                    // A missing title throws IllegalStateException out of doWork instead of
                    // returning Failure.
                    checkNotNull(title)
                    val dialogFragment = ReminderDialogFragment()

                    val args = Bundle()

                    args.putString(
                        "INTENT_KEY_MESSAGE", applicationContext.getString(
                            R.string.ReminderInAppTitle, title
                        )
                    )
                    args.putParcelable("INTENT_KEY_REDIRECTINTENT", intent)

                    dialogFragment.arguments = args

                    // The cast throws ClassCastException if the tracked activity is not a
                    // FragmentActivity.
                    dialogFragment.show(
                        (ActivityTracker.currentActivity as FragmentActivity).supportFragmentManager,
                        "REMINDER_DIALOG_FRAGMENT"
                    )
                } else {
                    checkNotNull(title)
                    val manager =
                        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationManager =
                        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    val notificationBuilder: Builder
                    // Notification channels exist only from Android O onward. Creating the same
                    // channel id on every run does not make a duplicate channel.
                    if (android.os.Build.VERSION.SDK_INT
                        >= android.os.Build.VERSION_CODES.O
                    ) {
                        val channelId =
                            applicationContext.getString(R.string.NotificationChannelIdAndroid)
                        val channelName =
                            applicationContext.getString(R.string.NotificationGeneralChannelNameAndroid)
                        val importance = NotificationManager.IMPORTANCE_DEFAULT

                        val notificationChannel =
                            NotificationChannel(channelId, channelName, importance)

                        notificationChannel.enableLights(true)
                        notificationChannel.enableVibration(true)

                        notificationManager.createNotificationChannel(notificationChannel)
                        notificationBuilder = Builder(applicationContext, channelId)
                    } else {
                        // Before O the builder's channel id is ignored by the system.
                        notificationBuilder =
                            Builder(applicationContext, "miscellaneous")
                    }

                    val smallIcon = R.drawable.ic_notifications_black_24dp

                    notificationBuilder.apply {
                        setContentTitle(title)
                        setContentText(message)
                        setSmallIcon(smallIcon)
                        setStyle(BigTextStyle().bigText(message))
                        setDefaults(Notification.DEFAULT_SOUND)
                        setAutoCancel(true)
                        // Android 12 and later require an explicit mutability flag.
                        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and gives it this
                        // intent's extras.
                        setContentIntent(
                            PendingIntent.getActivity(
                                applicationContext, 1001, intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        )
                    }

                    // Using programId as the notification id makes a later reminder for the same
                    // program replace this notification instead of stacking beside it.
                    manager.notify(programId, notificationBuilder.build())
                }

                return Result.Success()
            }

            return Result.Failure()
        }
    }

    companion object Factory {

        fun buildRequest(reminder: Reminder, now: Long): OneTimeWorkRequest {
            // The delay is the reminder time minus now, clamped to zero so an overdue reminder
            // runs at once; for example, 10,000 - 12,000 = -2,000 becomes 0.
            var initialDelay = reminder.reminderTimeMillis - now
            if (initialDelay < 0) {
                initialDelay = 0L
            }

            // REMINDERS lets reload cancel every reminder job at once, while the programId tag
            // lets cancel and cancelReminder target a single program.
            val reminderRequest =
                OneTimeWorkRequestBuilder<ReminderWorker>()
                    .addTag("REMINDERS")
                    .addTag("programId:${reminder.programId}")
                    .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)

            // These keys must match the ones doWork reads. workDataOf keeps each value's type, so
            // the program id stays an Int and the begin time a Long for the as? casts there.
            val inputDataBuilder =
                workDataOf(
                    "PROGRAM_ID" to reminder.programId,
                    "PROGRAM_TITLE" to reminder.title,
                    "PROGRAM_URL_ID" to reminder.urlId,
                    "BEGIN_TIME_IN_MILLIS" to reminder.beginTime.time,
                    "CHANNEL_NAME" to reminder.channelName,
                    "CHANNEL_ID" to reminder.channelId
                )

            return reminderRequest.setInputData(inputDataBuilder).build()
        }
    }
}
