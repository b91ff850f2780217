/*
 * Delegate that backs a Job property with a single stored job.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds a job; a new value (or null) cancels the one held before. [slot] tells the holders apart. */
class JobPropertyDelegate(private val slot: Int) : ReadWriteProperty<Any?, Job?> {
    private var job: Job? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Job? = job

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Job?) {
        // The old job is cancelled before the new one is stored, so assigning the job already held
        // cancels it too.
        job?.cancel()
        job = value
    }
}
