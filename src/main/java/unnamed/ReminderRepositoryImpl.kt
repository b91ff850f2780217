/*
 * Each DAO call is wrapped in an Rx source, so it runs only on subscription and on the
 * subscriber's thread.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * ReminderRepository on AlarmReminderDatabase's ReminderDao.
 */
class ReminderRepositoryImpl(private val dao: ReminderDao, private val clock: Clock) : ReminderRepository {
    override fun saveReminder(reminder: Reminder): Completable = Completable.fromAction { dao.insertReminder(reminder) }

    override fun deleteReminder(programId: Int): Completable = Completable.fromAction { dao.deleteReminder(programId) }

    /**
     * defer reads the clock at each subscription, so a kept Single that is subscribed again
     * filters by the current time.
     */
    override fun getReminders(): Single<List<Reminder>> = Single.defer { dao.getRemindersAfter(clock.now()) }
}
