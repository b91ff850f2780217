/*
 * Request that asks the cast receiver to skip the current ad. It builds a JSON message with a
 * fresh request ID, the type and the media session ID, then sends it on the media channel. Its
 * listener is registered under that ID so the reply can complete it.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.cast.internal.zzap;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkipAdCommand extends RequestTracker {
    public final CastMediaSource source;

    public SkipAdCommand(CastMediaSource castMediaSource) {
        super(castMediaSource, false);
        this.source = castMediaSource;
    }

    @Override // unnamed.RequestTracker
    public final void execute() throws zzap {
        CastMediaSource castMediaSource = this.source;
        RequestListener listener = createListener();
        MediaChannel channel = castMediaSource.channel;
        JSONObject jSONObject = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            // If building the JSON fails, a warning is logged and the message is still sent with
            // the fields added so far.
            jSONObject.put("requestId", requestId);
            jSONObject.put("type", "SKIP_AD");
            jSONObject.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException e) {
            Locale locale = Locale.ROOT;
            String message = HmacProtoSerializer.concat("Error creating SkipAd message: ", e.getMessage());
            Object[] args = new Object[0];
            CastLogger logger = channel.logger;
            Log.w(logger.tag, logger.format(message, args));
        }
        channel.sendMessage(requestId, jSONObject.toString());
        channel.pendingRequests.track(requestId, listener);
    }
}
