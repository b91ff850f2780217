/*
 * Property delegate holding a Job. Setting a new value cancels the previous job if it is still
 * active, then stores the new one, so at most one job assigned through the delegate stays running.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.LinkedHashSet;

public final class JobDelegate {
    /**
     * Typed as Object because the int constructor can store a LinkedHashSet rather than a Job.
     */
    public Object job;

    public JobDelegate() {
    }

    public JobDelegate(int dispatch) {
        // Variant 3 starts with a fresh job, every other variant with an empty set.
        switch (dispatch) {
            case 3:
                job = JobKt.Job(null);
                return;
            default:
                job = new LinkedHashSet<>();
                return;
        }
    }

    public JobDelegate(Object job) {
        this.job = job;
    }

    public Job getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Only casts the stored value and returns it; the value is null until a job is set.
        return (Job) job;
    }

    public void setValue(Object thisRef, KProperty<?> property, Job value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Job current = (Job) job;
        // A null job, or one that has already completed or been cancelled, is replaced without a
        // cancel call.
        if (current != null && current.isActive()) {
            current.cancel(null);
        }
        job = value;
    }
}
