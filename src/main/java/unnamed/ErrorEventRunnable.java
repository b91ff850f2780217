/*
 * A Runnable that records an error event through a MeasurementService. It builds an event named
 * "_err" with the given parameter bundle and origin "auto". The timestamp is the current
 * wall-clock time, and the event is logged under the stored name.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzaw;

public final class ErrorEventRunnable implements Runnable {
    public final CallbackAdapter7 target;
    public final String name;
    public final Bundle params;

    public ErrorEventRunnable(CallbackAdapter7 callbackAdapter7, String str, Bundle bundle) {
        this.target = callbackAdapter7;
        this.name = str;
        this.params = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallbackAdapter7 callbackAdapter7 = this.target;
        MeasurementUtils utils = ((MeasurementService) callbackAdapter7.target).getUtils();
        String str = this.name;
        MeasurementService measurementService = (MeasurementService) callbackAdapter7.target;
        // The service's clock is only null-checked here; the timestamp comes from
        // System.currentTimeMillis in the next step.
        measurementService.getClock().getClass();
        zzaw event = utils.createEvent("_err", this.params, "auto", System.currentTimeMillis(), false);
        ThreadAssertions.checkNotNull(event);
        measurementService.logEvent(event, str);
    }
}
