/*
 * Message builder whose no-argument constructor starts from the default instance returned by
 * m.v(), while the other constructor uses the default instance it is given.
 */
package unnamed;

public final class MeasurementParamsBuilder extends AbstractMessageBuilder2 implements EventDataBuilderContract {
    public MeasurementParamsBuilder() {
        super(com.google.android.gms.internal.measurement.m.v());
    }

    public MeasurementParamsBuilder(com.google.android.gms.internal.measurement.i0 defaultInstance) {
        super(defaultInstance);
    }
}
