package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.LinkedHashSet;

public final class JobDelegate
        implements Provider, ValueSupplier, ValueHolder2 {
    public Object job;

    /**
     * Returns the held config, checked by Preconditions4 first; a job that isn't a ConfigHolder3
     * throws ClassCastException.
     */
    @Override
    public Object get() {
        ConfigValue config = (ConfigValue) ((ConfigHolder3) job).config;
        Preconditions4.checkValue(config);
        return config;
    }

    /**
     * Builds a DirectorySizer from the context reached through the job's context holder.
     */
    @Override
    public Object createContextHolder() {
        Context context = (Context) ((ContextHolder) ((ServiceHolder2) job).contextHolder).context;
        return new DirectorySizer(context);
    }

    public JobDelegate() {
    }

    public JobDelegate(int dispatch) {
        // Variant 3 starts with a fresh job, every other variant with an empty set.
        switch (dispatch) {
            case 3:
                job = kotlinx.coroutines.i.a();
                return;
            default:
                job = new LinkedHashSet<>();
                return;
        }
    }

    public JobDelegate(Object job) {
        this.job = job;
    }

    /**
     * The property reference must be non-null; the job is read back as a coroutine job.
     */
    public kotlinx.coroutines.h getValue(PropertyRef thisRef) {
        Intrinsics.checkNotNullParameter(thisRef, "property");
        kotlinx.coroutines.h current = (kotlinx.coroutines.j) job;
        return current;
    }

    /**
     * Cancels the current job only while it is active, then stores the new value in its place.
     */
    public void setValue(PropertyRef thisRef, PropertyValue value) {
        Intrinsics.checkNotNullParameter(thisRef, "property");
        kotlinx.coroutines.h current = (kotlinx.coroutines.j) job;
        boolean active = current.isActive();
        if (active) {
            current.c(null);
        }
        job = value;
    }
}
