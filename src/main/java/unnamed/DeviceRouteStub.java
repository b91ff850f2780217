/*
 * Stub that hands its single constructor argument to BaseStub and adds nothing else.
 */
package unnamed;

public final class DeviceRouteStub extends BaseStub implements StubInterface {
    public DeviceRouteStub(com.google.android.gms.internal.cast.h2 h2Var) {
        super(h2Var);
    }
}
