/*
 * Sends one SEEK message for a pending seek request over the media channel. It builds the JSON
 * with a new request id, sends it, records the target position as the channel's last seek time,
 * and registers a callback under that same id so the reply can be matched to this request.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzap;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeekCommandTask extends RequestTracker {
    public final SeekRequest seekRequest;
    public final CastMediaSource mediaManager;

    public SeekCommandTask(CastMediaSource castMediaSource, SeekRequest seekRequest) {
        super(castMediaSource, false);
        this.seekRequest = seekRequest;
        this.mediaManager = castMediaSource;
    }

    @Override
    public final void sendSeekCommand() throws zzap {
        CastChannel channel = this.mediaManager.channel;
        // The listener is created before anything is sent, so the SeekCallback registered after
        // sending can report through it.
        RequestListener listener = this.createListener();
        channel.getClass();
        JSONObject json = new JSONObject();
        long requestId = channel.nextRequestId();
        SeekRequest seekRequest = this.seekRequest;
        // A request to go live sends a fixed constant in place of the requested position;
        // otherwise the position is used as given, in milliseconds. For example, 90500 is sent as
        // a currentTime of 90.5.
        long newPos = seekRequest.toLive ? 4294967296000L : seekRequest.position;

        try {
            json.put("requestId", requestId);
            json.put("type", "SEEK");
            json.put("mediaSessionId", channel.getMediaSessionId());
            Pattern pattern = PatternHolder.PATTERN;
            // position is kept in milliseconds and sent in seconds
            json.put("currentTime", newPos / 1000.0);
        } catch (JSONException e) {
        }

        channel.sendMessage(requestId, json.toString());
        // lastSeekTime stays in milliseconds, unlike the seconds value in the message.
        channel.lastSeekTime = newPos;
        SeekCallback callback = new SeekCallback(channel, listener);
        channel.pendingRequests.register(requestId, callback);
    }
}
