/*
 * Adapts SourceProvider to ItemStateRepository by forwarding each call. Ids and reminders pass
 * straight to delegate methods, and observeItems returns delegate.scheduler.
 */
package unnamed

class ReminderRepositoryDelegate(
    @JvmField val delegate: SourceProvider
) : ItemStateRepository {

    override fun observeFlag(id: Int): StateStream<Boolean> = delegate.getPageSingle(id)

    override fun updateFlag(id: Int): PendingAction = delegate.getPageObservable(id)

    override fun observeItems(): DataStream<List<Reminder>> = delegate.scheduler

    override fun saveItem(reminder: Reminder): PendingAction = delegate.createObservable(reminder)
}
