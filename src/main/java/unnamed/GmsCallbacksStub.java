/*
 * Binder stub registered under the IGmsCallbacks interface name, holding a service client and a
 * version number set at construction.
 */
package unnamed;

public final class GmsCallbacksStub extends BinderStub {
    public ServiceClient callbacks;
    public final int clientVersion;

    public GmsCallbacksStub(ServiceClient client, int version) {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
        this.callbacks = client;
        this.clientVersion = version;
    }
}
