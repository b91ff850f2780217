/*
 * Message builder for a measurement message; it starts either from the message that e.w() returns
 * or from a given one.
 */
package unnamed;

public final class MeasurementProxy extends AbstractMessageBuilder2 implements EventDataBuilderContract {
    public MeasurementProxy() {
        super(com.google.android.gms.internal.measurement.e.w());
    }

    public MeasurementProxy(com.google.android.gms.internal.measurement.i0 message) {
        super(message);
    }
}
