/*
 * Adds nothing beyond passing the delegate to BaseStub's constructor and declaring StubInterface.
 */
package unnamed;

public final class CastRemoteConnection extends BaseStub implements StubInterface {
    public CastRemoteConnection(com.google.android.gms.internal.cast.h2 delegate) {
        super(delegate);
    }
}
