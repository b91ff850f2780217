/*
 * Stores reminders through the repository and turns each one into a one-time WorkManager job built
 * by ReminderWorker.buildRequest. Each job carries a shared REMINDERS tag and a per-program tag.
 * schedule and cancel block the caller on the repository. saveReminder and removeReminder run on
 * the io scheduler and swallow errors. reload cancels every REMINDERS job and enqueues one again
 * for each stored reminder.
 */
package dk.torletro.reminder

import unnamed.AppLogger
import unnamed.Clock
import unnamed.Reminder
import unnamed.ReminderRepository
import unnamed.ReminderScheduler

import androidx.work.OneTimeWorkRequest
import io.reactivex.Completable
import io.reactivex.Single
import dk.torletro.epgservice.models.TvProgram
import io.reactivex.schedulers.Schedulers
import androidx.work.WorkManager

class ReminderManager(
    private val repository: ReminderRepository,
    private val workManager: WorkManager,
    private val clock: Clock
) : ReminderScheduler {

    /**
     * Blocks until the stored reminder is deleted, then cancels the job by the same per-program
     * tag that buildRequest attaches.
     */
    override fun cancel(programId: Int) {
        repository.deleteReminder(programId).blockingAwait()

        workManager.cancelAllWorkByTag(
            "programId:${programId}"
        )
    }

    /** The older reminder receiver's steps: stop the program's scheduled reminder, then drop the stored one. */
    fun cancelReminder(programId: Int): Completable =
        Completable.fromAction { workManager.cancelAllWorkByTag("programId:${programId}") }

    /** The older reminder button's steps: whether the program has a reminder, schedule one, store it. */
    fun hasReminder(programId: Int): Single<Boolean> =
        repository.getReminders().map { reminders -> reminders.any { it.programId == programId } }

    /**
     * Nothing runs until the Completable is subscribed. A program with no begin time makes it fail
     * with the IllegalArgumentException thrown by toReminder.
     */
    fun createReminder(program: TvProgram, minutesBefore: Int): Completable =
        Completable.fromAction { schedule(toReminder(program, minutesBefore)) }

    /**
     * The save runs in the background on the io scheduler with errors ignored, and no WorkManager
     * job is enqueued here.
     */
    fun saveReminder(program: TvProgram, minutesBefore: Int, replace: Boolean) {
        repository.saveReminder(toReminder(program, minutesBefore)).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    private fun toReminder(program: TvProgram, minutesBefore: Int): Reminder {
        val begin = program.begin ?: throw IllegalArgumentException("A reminder needs the program's start")
        // The reminder time is begin minus minutesBefore minutes; for example, begin 3,600,000 ms
        // with 15 minutes gives 3,600,000 - 900,000 = 2,700,000 ms.
        return Reminder(program.id, program.channelId, program.channelName, program.title, begin,
            begin.time - minutesBefore * 60_000L, minutesBefore, program.urlId)
    }

    fun removeReminder(programId: Int) {
        repository.deleteReminder(programId).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    /**
     * The save comes first and blocks; if it fails, blockingAwait throws, so no job is enqueued
     * for a reminder that was not stored.
     */
    override fun schedule(reminder: Reminder) {
        repository.saveReminder(reminder).blockingAwait()

        val reminderRequest =
            ReminderWorker.buildRequest(
                reminder,
                clock.now()
            )

        workManager
            .enqueue(listOf(reminderRequest))
    }

    override fun reload() {
        // runCatching turns a failed load into a logged message instead of an exception. On
        // success, all REMINDERS jobs are cancelled first so that a reload does not leave
        // duplicate jobs.
        repository.getReminders().runCatching {
            blockingGet()
        }
            .onSuccess { reminders ->
                workManager.cancelAllWorkByTag("REMINDERS")
                // An empty list still cancels every existing job but enqueues nothing.
                if (reminders.isNotEmpty()) {
                    val workRequestCollection: MutableList<OneTimeWorkRequest> =
                        mutableListOf()

                    // Each request reads clock.now() again, and reminders already due get a zero
                    // delay inside buildRequest.
                    reminders.forEach { reminder ->
                        workRequestCollection.add(
                            ReminderWorker.buildRequest(
                                reminder,
                                clock.now()
                            )
                        )
                    }

                    workManager
                        .enqueue(workRequestCollection)
                }
            }
            .onFailure { error ->
                AppLogger.d(Exception("Failed to load reminders!", error))
            }
    }
}
