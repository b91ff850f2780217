/*
 * Subclasses implement execute. run adds nothing, so exceptions from execute reach whoever runs
 * the task.
 */
package unnamed;

/**
 * A unit of work run on the calling thread; run() executes it, so a Task can be handed to a
 * thread as a plain Runnable (see NamedThreadFactory).
 */
public abstract class Task implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
