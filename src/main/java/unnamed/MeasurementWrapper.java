/*
 * Adds the event data builder contract to MeasurementBase and passes the delegate straight to the
 * base constructor.
 */
package unnamed;

public final class MeasurementWrapper extends MeasurementBase
        implements EventDataBuilderContract {
    public MeasurementWrapper(com.google.android.gms.internal.measurement.i0 delegate) {
        super(delegate);
    }
}
