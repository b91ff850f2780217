package unnamed;

/**
 * Builder subclass that passes the given message straight to GeneratedBuilder's constructor.
 */
public final class RemoteCallbackAdapter extends GeneratedBuilder implements BuilderContract {
    public RemoteCallbackAdapter(com.google.android.gms.internal.cast.h2 message) {
        super(message);
    }
}
