/*
 * Int state backed by snapshot records. Reads resolve the record visible to the current snapshot.
 * Writes set an overwritable record under SnapshotSupport.lock and then report the write. The
 * structural policy and mergeRecords decide how conflicting writes are reconciled.
 */
package unnamed

open class MutableIntState : FlagHolder(), MutableIntValue, PolicyHolder<Int> {
    /**
     * Must be assigned, directly or through first, before intValue or toString is used, or access
     * throws.
     */
    lateinit var record: IntStateStateRecord

    override var intValue: Int
        get() = SnapshotSupport.readable(record, this).value
        set(value) {
            val current = SnapshotSupport.current(record)
            // Writing the value already held is a no-op: no record is touched and no write is
            // reported.
            if (current.value != value) {
                val first = this.record
                val snapshot = synchronized(SnapshotSupport.lock) {
                    val snapshot = SnapshotSupport.currentSnapshot()
                    (SnapshotSupport.overwritable(first, this, snapshot, current) as IntStateStateRecord).value = value
                    snapshot
                }
                // Runs after the lock is released, with the snapshot that took the write.
                SnapshotSupport.notifyWrite(snapshot, this)
            }
        }

    override fun policy(): StatePolicy<Int> = StatePolicies.structural

    override var first: SnapshotRecord?
        get() = record
        set(value) {
            // Any record that is not an IntStateStateRecord, including null, throws here.
            record = value as IntStateStateRecord
        }

    override fun mergeRecords(
        previous: SnapshotRecord,
        current: SnapshotRecord
            , applied: SnapshotRecord): SnapshotRecord? {
        val agreed =
                (applied as IntStateStateRecord).value
        // Example: applied 5 and current 5 keep current; applied 5 and current 3 return null.
        val before = (current as IntStateStateRecord).value
        // Keep the current record only when it agrees with the applied one.
        return if (before == agreed) current else null
    }

    override fun toString(): String =
            "MutableIntState(value=${
                SnapshotSupport.current(record).value
            })@${hashCode()}"

    class IntStateStateRecord(snapshotId: Long, value: Int) :
            SnapshotRecord(snapshotId) {
        var value: Int = value

        /**
         * New records copy this record's value, tagged with the given snapshot id or the current
         * one.
         */
        override fun create(): SnapshotRecord = create(SnapshotSupport.currentSnapshot().id())

        override fun create(snapshotId: Long): SnapshotRecord = IntStateStateRecord(snapshotId, value)

        override fun assign(value: SnapshotRecord) {
            this.value = (value as IntStateStateRecord).value
        }
    }
}
