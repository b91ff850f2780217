/*
 * A binder stub registered under the cast framework's session-proxy descriptor that keeps the
 * SessionDelegate it was created with.
 */
package unnamed;

public final class SessionProxy2 extends BinderStub {
    public final SessionDelegate session;

    public SessionProxy2(SessionDelegate session) {
        super("com.google.android.gms.cast.framework.ISessionProxy");
        this.session = session;
    }
}
