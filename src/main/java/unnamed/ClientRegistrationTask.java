/*
 * Defers registering one client with the host service. The constructor captures the owner,
 * callback, id and info. When run executes, it first adds the callback under the id on the owner's
 * service, then stores the info for that same id.
 */
package unnamed;

import com.google.android.gms.cast.tv.internal.CastTvHostService;
import com.google.android.gms.internal.cast_tv.zzdu;

public final class ClientRegistrationTask implements Runnable {
    public final ClientCallback client;
    public final int clientId;
    public final zzdu clientInfo;
    public final HostServiceStub owner;
    public ClientRegistrationTask(final HostServiceStub owner, final ClientCallback client, final int clientId, final zzdu clientInfo) {
        super();
        this.owner = owner;
        this.client = client;
        this.clientId = clientId;
        this.clientInfo = clientInfo;
    }

    @Override
    public final void run() {
        final HostServiceStub owner = this.owner;
        final CastTvHostService service = owner.service;
        final ClientCallback client = this.client;
        final int clientId = this.clientId;
        service.addClientEntry(client, clientId);
        final zzdu clientInfo = this.clientInfo;
        owner.service.setClientInfo(clientId, clientInfo);
    }
}
