/*
 * Single object serving several callback interfaces: transform and accept switch on the stored
 * kind to choose how target is cast and called, while evaluate, then and invoke ignore kind and
 * cast target directly to their own type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import dk.torletro.content.models.pagelink.network.PageLinkSectionDataApiClient;

import java.io.File;
import java.util.List;

public final class CallbackAdapter2 implements ValueConsumer, ValueFunction, TaskContinuation, TransferFunction, ListenerSet.Event {

    // Selects which wrapped callback the shared methods dispatch to
    public final int kind;
    /**
     * Its required type depends on kind and on the method called; a mismatch fails with
     * ClassCastException.
     */
    public final Object target;

    public CallbackAdapter2(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public Object transform(Object obj) {
        // Kind 2 and unlisted kinds act alike: non-null input goes to the MappingFunction and the
        // result is cast to List; kind 3 delegates to PageLinkSectionDataApiClient instead.
        switch (kind) {
            case 2: {
                MappingFunction fn2 = (MappingFunction) target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) fn2.invoke(obj);
            }
            case 3:
                return PageLinkSectionDataApiClient.castContentSectionData((LambdaCallback) target, obj);

            default: {
                MappingFunction fn = (MappingFunction) target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) fn.invoke(obj);
            }
        }
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                ((LambdaCallback) target).invoke(value);
                return;
            }
            case 1: {
                // Kind 1 ignores the accepted value and forwards the host's stored key and boolean
                // to the update's target; a missing update throws IllegalStateException.
                PendingUpdate update = ((UpdateHost) target).pendingUpdate;
                if (update == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                Boolean flag = update.value;
                update.target.update(update.key, flag);
                return;
            }
            default: {
                ((MappingFunction) target).invoke(value);
                return;
            }
        }
    }

    /**
     * At or above threshold it returns (scale*x + offset)^gamma + powerOffset, below it
     * linearScale*x + linearOffset; e.g. scale 1, offset 0, gamma 2 and powerOffset 0 map x = 3 to
     * 9.
     */
    @Override
    public double evaluate(double x) {
        TransferCurve curve = (TransferCurve) target;
        double scale = curve.scale;
        double result;
        if (x >= curve.threshold) {
            result = Math.pow(scale * x + curve.offset, curve.gamma) + curve.powerOffset;
        } else {
            double linear = curve.linearScale * x;
            result = curve.linearOffset + linear;
        }
        return result;
    }

    /**
     * Success yields true even if the file delete fails, which only logs a warning; failure logs
     * the task's exception and yields false.
     */
    @Override
    public Object then(TaskOutcome task) {
        boolean enqueued;
        if (task.isSuccessful()) {
            CrashReportWithSession report = (CrashReportWithSession) task.getResult();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.getReportFile();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    /**
     * Passes the stored player state and each listener to SimpleBasePlayer.d0.
     */
    @Override
    public void invoke(Object listener) {
        SimpleBasePlayer.d0((SimpleBasePlayer.State) target, (Player.Listener) listener);
    }

}
