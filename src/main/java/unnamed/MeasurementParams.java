/*
 * Message builder with two constructors: the no-argument one passes n.w() to the superclass, and
 * the other passes its argument through unchanged.
 */
package unnamed;

public final class MeasurementParams extends AbstractMessageBuilder2 implements EventDataBuilderContract {
    public MeasurementParams() {
        super(com.google.android.gms.internal.measurement.n.w());
    }

    public MeasurementParams(com.google.android.gms.internal.measurement.i0 i0Var) {
        super(i0Var);
    }
}
