/*
 * Delegates a Job property: reads return the stored job, which starts as a new Job, and each
 * assignment cancels the stored job if it is still active before the new one takes its place.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job

/**
 * Holds a coroutine Job (kind 3): it starts with a fresh job, and setting a new one cancels the
 * previous one while it is still active.
 */
class PropertyDelegate(kind: Int) : ReadWriteProperty<Any?, Job> {
    private var job: Job = Job()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Job = job

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Job) {
        if (job.isActive) {
            job.cancel()
        }
        job = value
    }
}
