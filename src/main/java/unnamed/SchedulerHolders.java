/*
 * Holds one instance each of four classes, each in its own nested holder class, and exposes three
 * of them as static Scheduler fields built from Callable suppliers. Because each instance lives in
 * a holder, it is created only when that holder is first initialized, which through the suppliers
 * happens on the first call(); JVM class initialization makes that creation happen once even
 * across threads. The static block runs on first use of SchedulerHolders and wraps each supplier
 * with UndeliverableErrors.create.
 */
package unnamed;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class SchedulerHolders {

    public static final class ComputationHolder {
        public static final io.reactivex.internal.schedulers.a instance = new io.reactivex.internal.schedulers.a();
    }

    public static final class ComputationSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final Scheduler computationSupplier;

    public static final class IoHolder {
        public static final io.reactivex.internal.schedulers.b instance = new io.reactivex.internal.schedulers.b();
    }

    public static final class IoSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.instance;
        }
    }

    public static final Scheduler ioSchedulerSupplier;

    public static final class MainHolder {
        public static final MainThreadScheduler instance = new MainThreadScheduler();
    }

    public static final class MainSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return MainHolder.instance;
        }
    }

    public static final Scheduler singleSupplier;

    public static final class SingleHolder {
        public static final SingleThreadScheduler instance = new SingleThreadScheduler();
    }

    public static final class SingleSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.instance;
        }
    }

    static {
        // Each final Scheduler field must be assigned exactly once, here, when the class is first
        // used.
        ioSchedulerSupplier = UndeliverableErrors.create(new IoSupplier());
        computationSupplier = UndeliverableErrors.create(new ComputationSupplier());
        singleSupplier = UndeliverableErrors.create(new SingleSupplier());
        int flag = SchedulerConfig.IO_FLAG;
        UndeliverableErrors.create(new MainSupplier());
    }
}
