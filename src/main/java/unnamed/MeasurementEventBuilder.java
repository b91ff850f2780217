/*
 * Message builder whose no-argument constructor starts from the default instance returned by
 * c.t(), while the other constructor uses the default instance it is given.
 */
package unnamed;

public final class MeasurementEventBuilder extends AbstractMessageBuilder2 implements EventDataBuilderContract {
    public MeasurementEventBuilder() {
        super(com.google.android.gms.internal.measurement.c.t());
    }

    public MeasurementEventBuilder(com.google.android.gms.internal.measurement.i0 defaultInstance) {
        super(defaultInstance);
    }
}
