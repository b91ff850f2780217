/*
 * Records the task through the owner with a false flag and its id, then clears the owner's current
 * task. After the service client passes its worker-thread and initialization checks, it queues a
 * ServiceTask built with the value 2 on the measurement service.
 */
package unnamed;

public final class StopTaskRunnable implements Runnable {
    public final TaskTracker owner;
    public final TrackedTask task;
    public final long id;

    public StopTaskRunnable(TaskTracker owner, TrackedTask task, long id) {
        this.owner = owner;
        this.task = task;
        this.id = id;
    }

    @Override
    public final void run() {
        TrackedTask task = this.task;
        long id = this.id;
        TaskTracker owner = this.owner;
        owner.recordTask(task, false, id);
        owner.currentTask = null;
        MeasurementServiceClient client = ((MeasurementHost) owner.host).serviceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        client.runOnService(new ServiceTask(2, client, null, false));
    }
}
