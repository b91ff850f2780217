/*
 * Builds an EDIT_TRACKS_INFO JSON message that lists the active track ids and sends it on the
 * media source's channel under a fresh request id. It then registers the tracker's listener in the
 * channel's pending requests under that same id.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an "edit tracks" request.
 */
public final class EditTracksInfoRequest extends RequestTracker {

    public final long[] trackIds;

    /** Host MediaSource. */
    public final CastMediaSource client;

    /**
     * Creates instance.
     */
    public EditTracksInfoRequest(CastMediaSource source, long[] ids) {
        super(source, false);
        this.trackIds = ids;
        this.client = source;
    }

    @Override
    public final void execute() throws zzap {
        MediaChannel channel = client.channel;

        RequestListener listener = getListener();
        long[] jArr = this.trackIds;
        JSONObject jsonObject = new JSONObject();
        // The id is taken once, before the message is built, so the JSON, the send and the
        // pending-request entry all share the same value.
        long b = channel.nextRequestId();
        try {
            jsonObject.put("requestId", b);
            jsonObject.put("type", "EDIT_TRACKS_INFO");
            jsonObject.put("mediaSessionId", channel.getMediaSessionId());
            JSONArray jsonArray = new JSONArray();
            // Ids are copied in order, so an empty array sends an empty activeTrackIds list.
            for (int i = 0; i < jArr.length; i++) {
                jsonArray.put(i, jArr[i]);
            }
            jsonObject.put("activeTrackIds", jsonArray);
        } catch (JSONException e) {
        }
        channel.sendMessage(b, jsonObject.toString());
        channel.pendingRequests.add(b, listener);
    }
}
