/*
 * Sends a GET_STATUS message on the session's media channel. It registers the tracker's callback
 * under the same request id, so a reply can be matched back to it.
 */
package unnamed;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.internal.zzap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaStatusRequest extends RequestTracker {

    public final CastMediaSource session;
	
    public MediaStatusRequest(CastMediaSource session) {
        super(session, false);
        this.session = session;
    }

	@Override
    public final void sendRequest() throws zzap {
        MediaChannel channel = session.channel;
        RequestListener callback = getCallback();
        channel.getClass();
        JSONObject data = new JSONObject();
        // The same id goes into the JSON body and the pending-request registry, which is what
        // links the reply to the callback.
        long requestId = channel.nextRequestId();
        try {
            data.put("requestId", requestId);
            data.put("type", "GET_STATUS");
            MediaStatus mediaStatus = channel.mediaStatus;
            // mediaSessionId is included only when the channel already holds a media status.
            if (mediaStatus != null) {
                data.put("mediaSessionId", mediaStatus.b);
            }
        } catch (JSONException ignored) {
        }
        channel.send(requestId, data.toString());
        // The callback is registered after the message is sent.
        channel.requests.add(requestId, callback);
    }
}
