/*
 * Completes a tracked cast request from two kinds of events. One carries a status code, and the
 * other uses the fixed code 2103. Each path first sets the tracker's result, then reports the same
 * code and timing to every listener on the tracker's media source.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestResultListener implements RequestListener {
    public final RequestTracker tracker;

    public RequestResultListener(RequestTracker requestTracker) {
        this.tracker = requestTracker;
    }

    @Override // unnamed.RequestListener
    public final void recordEventWithParams(String name, long requestId, int statusCode, ColorUtils colorUtils, long startTime, long endTime) {
        RequestTracker requestTracker = this.tracker;
        try {
            // A result can be set only once. A second event raises IllegalStateException, which is
            // logged so the listeners are still notified.
            requestTracker.setResult(new StatusResult2(new Status(statusCode, null, null, null)));
        } catch (IllegalStateException e) {
            CastLogger logger = CastMediaSource.logger;
            Object[] args = new Object[0];
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted", args), e);
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // the callbacks do not cause ConcurrentModificationException.
        for (CastMediaSource.Listener listener : (CopyOnWriteArrayList<CastMediaSource.Listener>) requestTracker.mediaSource.listeners) {
            listener.onRequestResult(name, requestId, statusCode, startTime, endTime);
        }
    }

    @Override // unnamed.RequestListener
    public final void recordEvent(String name, long requestId, long startTime, long endTime) {
        RequestTracker requestTracker = this.tracker;
        try {
            Status status = new Status(2103, null, null, null);
            requestTracker.setResult(new StatusResult(status));
        } catch (IllegalStateException e) {
            CastLogger logger = CastMediaSource.logger;
            Object[] args = new Object[0];
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced", args), e);
        }
        for (CastMediaSource.Listener listener : (CopyOnWriteArrayList<CastMediaSource.Listener>) requestTracker.mediaSource.listeners) {
            listener.onRequestResult(name, requestId, 2103, startTime, endTime);
        }
    }
}
