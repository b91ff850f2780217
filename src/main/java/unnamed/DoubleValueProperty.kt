/*
 * Gives implementers a value property stored in the record chain of a DoubleStateObject. Reads
 * take the record readable in the current snapshot. Writes overwrite a record under the shared
 * snapshot lock and notify the snapshot after the lock is released.
 */
package unnamed

/**
 * Double value kept in a snapshot state record; a write only happens when the value changes.
 */
internal interface DoubleValueProperty : CheckboxState, DoubleValueSource {
    override var value: Double
        get() {
            // The cast throws ClassCastException unless the implementer is also a
            // DoubleStateObject.
            val stateObject = this as DoubleStateObject
            return SnapshotOps.readable(stateObject.firstRecord, stateObject).value
        }
        set(value) {
            val stateObject = this as DoubleStateObject
            val current = SnapshotOps.current(stateObject.firstRecord)
            if (current.value != value) {
                val snapshot = synchronized(SnapshotOps.lock) {
                    val activeSnapshot = SnapshotOps.currentSnapshot()
                    SnapshotOps.overwritableRecord(stateObject.firstRecord, stateObject, activeSnapshot, current)
                        .value = value
                    activeSnapshot
                }
                SnapshotOps.notifyWrite(snapshot, stateObject)
            }
        }
}
