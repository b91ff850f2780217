package unnamed;

public final class DelayedTaskRunnable implements Runnable {
    public final TaskHost owner;

    public DelayedTaskRunnable(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskHost owner = this.owner;
        // Throws NullPointerException here if the owner is null, before any action is built or
        // submitted.
        owner.getClass();
        TaskAction action = new TaskAction(10, owner);
        // Runs the action through the owner's executor instead of on the calling thread.
        owner.executor.execute(action);
    }
}
