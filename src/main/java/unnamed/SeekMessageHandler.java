/*
 * Handles an incoming cast message by wrapping its JSON as a request, choosing a fallback handler
 * from the current media status, attaching it, and passing the request to the session. When
 * seeking is possible, the fallback carries a prebuilt SEEK message with resume state
 * PLAYBACK_START and current time 0.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.tv.media.SeekRequestData;
import com.google.android.gms.cast.tv.media.zzz;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeekMessageHandler implements RequestHandler {
    public final com.google.android.gms.internal.cast_tv.b castSession;

    public SeekMessageHandler(com.google.android.gms.internal.cast_tv.b session) {
        this.castSession = session;
    }

    @Override // unnamed.RequestHandler
    public final void handleMessage(String str, JSONObject jSONObject, ResponseCallback responseCallback) throws RemoteException {
        com.google.android.gms.internal.cast_tv.b session = this.castSession;
        BundleWrapper fromJson = BundleWrapper.fromJson(jSONObject);
        zzz request = new zzz(fromJson);
        MediaStatus status = session.h();
        // A null status counts as not seekable. Otherwise seeking counts as possible unless e is 1
        // and l is 0 at the same time.
        boolean seekable = status != null && (status.e != 1 || status.l != 0);
        BundleWrapper bundleWrapper = request.b;
        FallbackHandler handler;
        if (seekable) {
            Object seekLogger = SeekRequestData.f;
            long requestId = bundleWrapper.requestId;
            Long startTime = 0L;
            BundleWrapper seekWrapper = new BundleWrapper(requestId, null, null);
            // Reuses the incoming request id with no custom data. Resume state 1, start time 0 and
            // no relative time fix the message contents.
            SeekRequestData seekRequest = new SeekRequestData(seekWrapper, 1, startTime, null);
            BundleWrapper seekData = seekRequest.b;
            JSONObject seekJson = new JSONObject();
            try {
                seekJson.put("requestId", seekData.requestId);
                seekJson.putOpt("customData", seekData.customData);
                int resumeState = seekRequest.c;
                // Resume state 1 maps to PLAYBACK_START and 2 to PLAYBACK_PAUSE, while any other
                // value adds no field.
                if (resumeState != 1) {
                    if (resumeState == 2) {
                        seekJson.put("resumeState", "PLAYBACK_PAUSE");
                    }
                } else {
                    seekJson.put("resumeState", "PLAYBACK_START");
                }
                Long currentTime = seekRequest.d;
                if (currentTime != null) {
                    long millis = currentTime;
                    Pattern pattern = CastHelpers.PATTERN;
                    // Milliseconds become fractional seconds, so 1500 gives 1.5. Here the start
                    // time 0 gives 0.0, and the null relative time adds no field.
                    seekJson.put("currentTime", millis / 1000.0);
                }
                Long relativeTime = seekRequest.e;
                if (relativeTime != null) {
                    long millis = relativeTime;
                    Pattern pattern = CastHelpers.PATTERN;
                    seekJson.put("relativeTime", millis / 1000.0);
                }
            } catch (JSONException e) {
                Object[] args = {e};
                CastLogger logger = SeekRequestData.f;
                Log.e(logger.tag, logger.formatMessage("Failed to transform SeekRequestData into JSON", args));
            }
            try {
                seekJson.put("type", "SEEK");
            } catch (JSONException e) {
            }
            handler = new SeekFallbackHandler(session, str, seekJson);
        } else {
            handler = new RequestFallbackHandler(session, request, str);
        }
        // The fallback is attached to the request's wrapper before the request is handed to the
        // session, so it is already in place when the session receives it.
        bundleWrapper.defaultHandler = handler;
        session.f.w0(str, request, responseCallback);
    }
}
