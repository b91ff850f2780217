/*
 * Abstract base for RemoteSessionService implementations that passes null to the InterfaceStub
 * constructor; MAX_DEPTH is fixed at zero.
 */
package unnamed;

public abstract class BaseDelegate extends InterfaceStub implements RemoteSessionService {
    public static final int MAX_DEPTH;

    static {
        MAX_DEPTH = 0;
    }

    protected BaseDelegate() {
        super(null);
    }
}
