/*
 * A completion callback that, on failure, passes the exception to the handler. On success it
 * starts a thread running WorkerRunnable with a one-count latch, waits up to two seconds for the
 * latch, and then sets the stored result. The wait result is not checked, so the result is set
 * either when the latch opens or when the two seconds run out.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedCompletionListener implements CompletionListener {
    public final CompletionResult result;
    public final TaskCompletionHandler resultHandler;
    public final Worker worker;

    public TimedCompletionListener(CompletionResult completionResult, Worker worker, TaskCompletionHandler taskCompletionHandler) {
        this.worker = worker;
        this.resultHandler = taskCompletionHandler;
        this.result = completionResult;
    }

    @Override
    public final void onComplete(Exception exc) {
        Worker worker = this.worker;
        worker.getClass();
        TaskCompletionHandler taskCompletionHandler = this.resultHandler;
        // A non-null exception ends here; no thread is started, and setResult is never called.
        if (exc != null) {
            taskCompletionHandler.setException(exc);
            return;
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new WorkerRunnable(worker, countDownLatch)).start();
        TimeUnit unit = TimeUnit.SECONDS;
        ExecutorService executor = ThreadPools.executor;
        // Waits up to two seconds, retrying on interrupts and restoring the interrupt flag afterwards
        boolean interrupted = false;
        try {
            // Two seconds is 2,000,000,000 ns; the deadline is fixed, so a retry waits only for
            // the time left.
            long remainingNanos = unit.toNanos(2L);
            long deadline = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                    break;
                } catch (InterruptedException e) {
                    // After an interrupt at 0.5 s, the next await gets about 1.5 s; a remainder at
                    // or below zero makes await return at once.
                    remainingNanos = deadline - System.nanoTime();
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                // Restores the interrupt status swallowed by the retries, so code running later on
                // this thread still sees it.
                Thread.currentThread().interrupt();
            }
        }
        taskCompletionHandler.setResult(this.result);
    }
}
