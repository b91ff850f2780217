/*
 * Runnable that moves one piece of work, found by its UUID, into the foreground and then settles a
 * future. Unless the future's a already holds an AbstractFuture.b, it looks up the work's state
 * and refuses work that is missing or finished. Otherwise it registers the foreground details with
 * the processor and starts a service with an intent built for the same id. The future then gets
 * null through i on success, or any Throwable through j.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo$State;
import androidx.work.impl.utils.futures.AbstractFuture;

import java.util.UUID;

public final class ForegroundWorkRunnable implements Runnable {

    public final androidx.work.impl.utils.futures.a future;
    public final UUID id;
    public final ForegroundDetails foregroundInfo;
    public final Context context;
    public final ForegroundUpdater updater;

    @Override
    public final void run() {
        try {
            // Skip the foreground start when the future has already been cancelled
            if (!(this.future.a instanceof AbstractFuture.b)) {
                String uuid = this.id.toString();
                WorkInfo$State state = ((WorkSpecStore) this.updater.workSpecDao).getState(uuid);
                // A null state means no row exists for this id. Either case throws, and the catch
                // below passes that exception to the future.
                if (state == null || state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                this.updater.foregroundProcessor.startForeground(uuid, this.foregroundInfo);
                Intent intent = ForegroundIntents.createStartIntent(this.context, uuid, this.foregroundInfo);
                // The processor is told first and the service intent second, both keyed by the
                // same id string.
                this.context.startService(intent);
            }
            // Also reached when the foreground step was skipped, so the future is settled either
            // way.
            this.future.i(null);
        }
        catch (Throwable ex) {
            // Catching Throwable means every failure, including the state check above, reaches the
            // future rather than escaping run.
            this.future.j(ex);
        }
    }

    public ForegroundWorkRunnable(ForegroundUpdater updater, androidx.work.impl.utils.futures.a future, UUID id, ForegroundDetails foregroundInfo, Context context) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }
}
