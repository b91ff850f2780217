package unnamed;

/**
 * Runs {@link #doWork()} at background thread priority.
 */
public abstract class PriorityTask implements Runnable {
    @Override
    public final void run() {
        // Ten is the platform's background thread priority.
        android.os.Process.setThreadPriority(10);
        doWork();
    }

    public abstract void doWork();
}
