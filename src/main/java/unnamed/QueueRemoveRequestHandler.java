/*
 * Parses a JSON queue-remove request into QueueRemoveRequestData. It logs and throws an
 * INVALID_REQUEST zzv when the item id list is empty or when the session's static j check on it is
 * true (logged as duplicate itemIds). Otherwise it attaches a RequestContext and passes the data
 * to the session's f.Z.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.cast.tv.media.QueueRemoveRequestData;
import com.google.android.gms.internal.cast_tv.zzv;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QueueRemoveRequestHandler implements RequestHandler {
  public final com.google.android.gms.internal.cast_tv.b session;

  public QueueRemoveRequestHandler(com.google.android.gms.internal.cast_tv.b session) {
    this.session = session;
  }

  @Override
  public final void handle(String requestId, JSONObject jSONObject, ResponseCallback responseCallback) {
    try {
      com.google.android.gms.internal.cast_tv.b currentSession = this.session;
      currentSession.getClass();
      ArrayList arrayList = new ArrayList();
      Long currentTimeMs = null;
      // has() guards the read, so an absent currentItemId stays null rather than becoming 0
      // through optInt.
      Integer currentItemId = jSONObject.has("currentItemId") ? Integer.valueOf(jSONObject.optInt("currentItemId")) : null;
      if (jSONObject.has("currentTime")) {
        long currentTime = jSONObject.optLong("currentTime");
        Pattern pattern = ConstantsHolder.pattern;
        // The time is multiplied by 1000 into currentTimeMs, so 12 becomes 12000; values above
        // Long.MAX_VALUE / 1000 wrap on overflow.
        currentTimeMs = currentTime * 1000L;
      }
      // A missing itemIds key, or one that is not an array, leaves the list empty, and the empty
      // check below then rejects the request. Elements that are not numbers become 0 through
      // optInt.
      JSONArray optJSONArray = jSONObject.optJSONArray("itemIds");
      if (optJSONArray != null) {
        for (int i = 0; i < optJSONArray.length(); i++) {
          arrayList.add(Integer.valueOf(optJSONArray.optInt(i)));
        }
      }
      QueueRemoveRequestData queueRemoveRequestData = new QueueRemoveRequestData(BundleWrapper.fromJson(jSONObject), currentItemId, currentTimeMs, arrayList);
      // The exception is built in advance and thrown only on the two rejection paths.
      zzv invalidRequest = new zzv("INVALID_REQUEST");
      if (queueRemoveRequestData.e.isEmpty()) {
        Log.w(com.google.android.gms.internal.cast_tv.b.n.tag, com.google.android.gms.internal.cast_tv.b.n.formatMessage("queue remove has empty itemIds", new Object[0]));
        throw invalidRequest;
      } else if (com.google.android.gms.internal.cast_tv.b.j(queueRemoveRequestData.e)) {
        Log.w(com.google.android.gms.internal.cast_tv.b.n.tag, com.google.android.gms.internal.cast_tv.b.n.formatMessage("queue remove has duplicate itemIds", new Object[0]));
        throw invalidRequest;
      } else {
        queueRemoveRequestData.b.c = new RequestContext(currentSession, requestId, jSONObject);
        currentSession.f.Z(requestId, queueRemoveRequestData, responseCallback);
      }
    } catch (Throwable thrown) {
      // Every throwable, including zzv and anything from the session call, leaves through
      // sneakyThrow without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
