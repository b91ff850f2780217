/*
 * When run, wraps the target in an IndexedTask with index 3 and posts it to the target's work
 * queue, which must be non-null.
 */
package unnamed;

public final class FlushRunnable implements Runnable {
    public final FlushTarget target;

    public FlushRunnable(FlushTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        FlushTarget target = this.target;
        IndexedTask task = new IndexedTask(3, target);
        WorkQueue queue = target.workQueue;
        ThreadAssertions.assertNotNull(queue);
        queue.post(task);
    }
}
