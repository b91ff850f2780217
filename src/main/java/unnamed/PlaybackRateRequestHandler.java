/*
 * Turns a JSON set-playback-rate request into SetPlaybackRateRequestData, attaches a
 * RequestContext, and hands the data to the session's f.Q with the same request id and response
 * callback. The data's c and d members can be rewritten before dispatch.
 */
package unnamed;

import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.tv.media.SetPlaybackRateRequestData;

import org.json.JSONObject;

public final class PlaybackRateRequestHandler implements RequestHandler {
  public final com.google.android.gms.internal.cast_tv.b session;

  public PlaybackRateRequestHandler(com.google.android.gms.internal.cast_tv.b session) {
    this.session = session;
  }

  @Override
  public final void handleRequest(String requestId, JSONObject jSONObject, final ResponseCallback responseCallback) throws RemoteException {
    final com.google.android.gms.internal.cast_tv.b currentSession = this.session;
    currentSession.getClass();
    Parcelable.Creator<SetPlaybackRateRequestData> creator = SetPlaybackRateRequestData.CREATOR;
    // has() guards each optDouble, so an absent key stays null instead of becoming NaN.
    Double playbackRate = jSONObject.has("playbackRate") ? Double.valueOf(jSONObject.optDouble("playbackRate")) : null;
    Double relativePlaybackRate = jSONObject.has("relativePlaybackRate") ? Double.valueOf(jSONObject.optDouble("relativePlaybackRate")) : null;
    SetPlaybackRateRequestData setPlaybackRateRequestData = new SetPlaybackRateRequestData(BundleWrapper.fromJson(jSONObject), playbackRate, relativePlaybackRate);
    // When c is unset and d is set, c becomes d times the media status's d value (1.0 if there is
    // no status) and d is cleared. For example, d of 2.0 with a status value of 1.5 gives a c of
    // 3.0.
    if (setPlaybackRateRequestData.c == null && setPlaybackRateRequestData.d != null) {
      MediaStatus mediaStatus = currentSession.h();
      double d = mediaStatus != null ? mediaStatus.d : 1.0d;
      setPlaybackRateRequestData.c = Double.valueOf(d * setPlaybackRateRequestData.d.doubleValue());
      setPlaybackRateRequestData.d = null;
    }
    // The context carries the session, request id and raw JSON, and it is attached before dispatch
    // so it travels with the data.
    setPlaybackRateRequestData.b.c = new RequestContext(currentSession, requestId, jSONObject);
    currentSession.f.Q(requestId, setPlaybackRateRequestData, responseCallback);
  }
}
