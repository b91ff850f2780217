/*
 * Task subclass whose execute runs the wrapped Runnable on the calling thread.
 */
package unnamed;

public final class RunnableWrapper extends Task {
    public final Runnable getRunnable;

    public RunnableWrapper(Runnable getRunnable) {
        this.getRunnable = getRunnable;
    }

    @Override
    public final void execute() {
        getRunnable.run();
    }
}
