/*
 * Failure handler that reports the stored request id as failed to every listener in the session
 * owner's registry, along with a numeric code.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;

import java.util.List;

public final class TaskFailureListener implements FailureCallback {
    public final RemoteSession session;
    public final long requestId;

    public TaskFailureListener(RemoteSession session, long requestId) {
        this.session = session;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Exception exc) {
        // 13 is the code sent for any failure other than ApiException; an ApiException supplies
        // the value from its b() call instead.
        int i = 13;
        if (exc instanceof ApiException) {
            i = ((ApiException) exc).b();
        }
        for (RequestListener listener : (List<RequestListener>) this.session.owner.registry.listeners) {
            listener.onRequestFailed(this.requestId, i, null);
        }
    }
}
