/*
 * Forwards an incoming media request to the wrapped cast TV channel. The JSON payload is converted
 * into a bundle-backed request object, which is then passed on with the request id and the
 * response callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.cast.tv.media.zzz;

import org.json.JSONObject;

public final class CastMediaMessageSender
implements RequestHandler {
    public final com.google.android.gms.internal.cast_tv.b mediaChannel;

    public CastMediaMessageSender(com.google.android.gms.internal.cast_tv.b mediaChannel) {
        this.mediaChannel = mediaChannel;
    }

    @Override
    public final void handle(String requestId, JSONObject jSONObject, ResponseCallback responseCallback) throws RemoteException {
        com.google.android.gms.internal.cast_tv.b channel = this.mediaChannel;
        // getClass() serves as a null check, so a null channel throws NullPointerException before
        // any request is built.
        channel.getClass();
        zzz mediaRequest = new zzz(BundleWrapper.fromJson(jSONObject));
        // Attaches a context holding the channel, request id and raw JSON, so the request carries
        // its origin with it.
        mediaRequest.b.c = new RequestContext(channel, requestId, jSONObject);
        channel.f.E0(requestId, mediaRequest, responseCallback);
    }
}
