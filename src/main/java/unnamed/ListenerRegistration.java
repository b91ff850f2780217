/*
 * A plain holder with public mutable fields for a remote call, an unregister call, a listener
 * holder, a Feature array and an int.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class ListenerRegistration<A, L> {

    public ImageLoadCallback remoteCall;
    public UnregisterCall unregisterCall;
    public ListenerHolder listenerHolder;
    public Feature[] features;
    public int preserveOrder;

}
