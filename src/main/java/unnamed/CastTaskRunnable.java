/*
 * Submits an API call through the owner's ApiClientHolder and attaches an AnalyticsEventCallback,
 * built from the owner, session holder and result code, as a success listener on its task. When
 * the owner has no holder, run does nothing.
 */
package unnamed;

public final class CastTaskRunnable implements Runnable {
    public final CastController owner;
    public final com.google.android.gms.internal.cast.o sessionHolder;
    public final int resultCode;

    public CastTaskRunnable(CastController owner, com.google.android.gms.internal.cast.o sessionHolder, int resultCode) {
        this.owner = owner;
        this.sessionHolder = sessionHolder;
        this.resultCode = resultCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CastController a1 = this.owner;
        com.google.android.gms.internal.cast.o b2 = this.sessionHolder;
        int i = this.resultCode;
        ApiClientHolder apiClientHolder = a1.apiHolder;
        if (apiClientHolder != null) {
            PendingTask task;
            // The call setup runs under the holder's lock. Its complete listener, its cancel
            // listener and the delayed TimeoutRunnable all share one taskCompletionHandler, whose
            // task is the one returned afterwards.
            synchronized (apiClientHolder) {
                TaskCompletionHandler taskCompletionHandler = new TaskCompletionHandler<>();
                ApiCall.Builder builder = ApiCall.builder();
                Object defaultInstance = PoolingContainerUtils.defaultInstance;
                ApiClient apiClient = apiClientHolder.apiClient;
                builder.remoteCall = new PoolingContainerUtils();
                builder.methodKey = 4501;
                PendingTask c = apiClient.submit(0, builder.build());
                ResultCallback4 resultCallback4 = new ResultCallback4(1, taskCompletionHandler);
                c.addCompleteListener(TaskExecutorHolder.executor, resultCallback4);
                c.addCanceledListener(new CancelForwarder(taskCompletionHandler));
                // Give up on the call after the holder's timeout.
                TimeoutRunnable timeoutRunnable = new TimeoutRunnable(1, taskCompletionHandler);
                // This converts seconds to milliseconds in long arithmetic, because of the 1000L;
                // for example, 10 seconds gives a 10000 ms delay.
                long j = apiClientHolder.timeoutSeconds * 1000L;
                apiClientHolder.handler.postDelayed(timeoutRunnable, j);
                task = taskCompletionHandler.task;
            }
            // The success listener is attached after the lock is released, on the handler's task
            // rather than on the raw submitted call.
            task.addSuccessListener(new AnalyticsEventCallback(a1, b2, i));
        }
    }
}
