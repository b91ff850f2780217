/*
 * Creates a new SchedulerWorker on each createWorker call, all sharing one thread factory built
 * when the class loads.
 */
package unnamed;

import io.reactivex.Scheduler;

import io.reactivex.internal.schedulers.RxThreadFactory;

/**
 * Scheduler whose workers use a shared thread factory.
 */
public final class NewThreadScheduler extends Scheduler {
    public final RxThreadFactory threadFactory = NewThreadScheduler.THREAD_FACTORY;

    public static final RxThreadFactory THREAD_FACTORY;

    static {
        // Reads rx2.newthread-priority, defaulting to NORM_PRIORITY, and clamps it to 1..10; for
        // example 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));

        // Created threads get names built from this prefix.
        THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority, false);
    }


    @Override
    public final Scheduler.Worker createWorker() {
        return new SchedulerWorker(threadFactory);
    }

}
