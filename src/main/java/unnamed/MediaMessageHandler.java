/*
 * Turns an incoming JSON message into a request object and forwards it to the wrapped b handler,
 * with kind choosing the path. Kind 0 wraps the message's bundle in a zzz request, and any other
 * kind first checks the message as FetchItemsRequestData. Either path attaches a RequestContext
 * built from the handler, the string s and the raw message, then passes the request and callback
 * on through handler.f.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.cast.tv.media.FetchItemsRequestData;
import com.google.android.gms.cast.tv.media.zzz;
import com.google.android.gms.internal.cast_tv.zzv;

import org.json.JSONObject;

public final class MediaMessageHandler implements RequestHandler {
    public final int kind;
    public final com.google.android.gms.internal.cast_tv.b handler;

    public MediaMessageHandler(com.google.android.gms.internal.cast_tv.b messageHandler, int kind) {
        this.kind = kind;
        this.handler = messageHandler;
    }

    @Override // unnamed.RequestHandler
    public final void handleMessage(String s, JSONObject message, ResponseCallback callback) throws RemoteException, zzv {

        switch (kind) {
            case 0: {
                com.google.android.gms.internal.cast_tv.b handler = this.handler;
                // getClass() is called only so that a null handler fails here with a
                // NullPointerException.
                handler.getClass();
                zzz loadRequestData = new zzz(BundleWrapper.fromJson(message));
                RequestContext requestContext = new RequestContext(handler, s, message);
                zzz request = loadRequestData;
                request.b.c = requestContext;
                handler.f.K0(s, request, callback);
                return;
            }
            default: {
                com.google.android.gms.internal.cast_tv.b handler = this.handler;
                handler.getClass();
                if (!message.has("itemId")) {
                    throw new zzv("Invalid FetchItemsRequestData message: missing field itemId");
                } else {
                    int optInt = message.optInt("itemId");
                    // Each count stays null when its field is absent, rather than defaulting to 0.
                    Integer prevCount = message.has("prevCount") ? message.optInt("prevCount") : null;
                    Integer nextCount = message.has("nextCount") ? message.optInt("nextCount") : null;
                    // Only a message with both counts present and positive is rejected. Prevcount
                    // 2 with nextCount 3 throws, prevCount 2 with nextCount 0 or absent passes,
                    // and a message with neither count also passes.
                    if (prevCount != null && prevCount > 0 && nextCount != null && nextCount > 0) {
                        throw new zzv("Invalid FetchItemsRequestData message: exactly one of prevCount and nextCount should be set");
                    }
                    // The constructor takes nextCount before prevCount.
                    FetchItemsRequestData request2 = new FetchItemsRequestData(BundleWrapper.fromJson(message), optInt, nextCount, prevCount);
                    RequestContext requestContext = new RequestContext(handler, s, message);
                    request2.b.c = requestContext;
                    handler.f.C0(s, request2, callback);
                    return;
                }
            }
        }
    }
}
