/*
 * Runs a remote call and reports its outcome on the shared TaskCompletionHandler: run calls the
 * subclass's doExecute, and any failure becomes an exception on that handler. Remote failures are
 * first turned into a Status by StatusConverter and wrapped in an ApiException, while runtime
 * exceptions are passed on unchanged.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class ApiCallTask extends FeatureCheckTask {
    public final TaskCompletionHandler completionSource;

    public ApiCallTask(int i, TaskCompletionHandler completionSource) {
        super(i);
        this.completionSource = completionSource;
    }

    @Override
    public final void setFailure(Status status) {
        this.completionSource.setException(new ApiException(status));
    }

    @Override
    public final void failWithException(RuntimeException e) {
        this.completionSource.setException(e);
    }

    @Override
    public final void run(ResultTask dispatcher) throws DeadObjectException {
        try {
            doExecute(dispatcher);
        } catch (DeadObjectException e) {
            setFailure(StatusConverter.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            setFailure(StatusConverter.toStatus(e2));
        } catch (RuntimeException e3) {
            this.completionSource.setException(e3);
        }
    }

    public abstract void doExecute(ResultTask dispatcher) throws RemoteException;
}
