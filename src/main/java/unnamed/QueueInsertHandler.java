/*
 * Handles a queue-insert request from a sender. It parses the JSON fields into a
 * QueueInsertRequestData, validates it, and passes it with the sender id and callback to the
 * session. Absent optional integers stay null, currentTime is multiplied by 1000, and malformed
 * items are logged and skipped. INVALID_REQUEST is thrown when the data's list g is empty, when
 * its d lies outside g, or when d and e are both set. Any throwable, checked or not, leaves
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.tv.media.QueueInsertRequestData;
import com.google.android.gms.internal.cast_tv.zzv;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QueueInsertHandler implements RequestHandler {
    public final com.google.android.gms.internal.cast_tv.b session;

    public QueueInsertHandler(com.google.android.gms.internal.cast_tv.b session) {
        this.session = session;
    }

    @Override
    public final void handle(String senderId, JSONObject request, ResponseCallback responseCallback) {
        try {
            com.google.android.gms.internal.cast_tv.b session = this.session;
            Parcelable.Creator<QueueInsertRequestData> creator = QueueInsertRequestData.CREATOR;
            Integer currentItemId = null;
            ArrayList items = new ArrayList();
            // has() guards each optInt, so a missing key gives null rather than optInt's default
            // of 0.
            Integer insertBefore = request.has("insertBefore") ? Integer.valueOf(request.optInt("insertBefore")) : null;
            Integer currentItemIndex = request.has("currentItemIndex") ? Integer.valueOf(request.optInt("currentItemIndex")) : null;
            if (request.has("currentItemId")) {
                currentItemId = Integer.valueOf(request.optInt("currentItemId"));
            }
            Long currentTime = null;
            if (request.has("currentTime")) {
                long optLong = request.optLong("currentTime");
                Pattern pattern = PatternHolder.PATTERN;
                // For example, 5 becomes 5000.
                currentTime = Long.valueOf(optLong * 1000);
            }
            // optJSONArray gives null when items is missing or not an array, leaving the item list
            // empty.
            JSONArray itemsArray = request.optJSONArray("items");
            if (itemsArray != null) {
                for (int i = 0; i < itemsArray.length(); i++) {
                    try {
                        // A JSONException from one entry skips only that entry; the loop goes on
                        // with the next.
                        items.add(new MediaQueueItem(itemsArray.optJSONObject(i)));
                    } catch (JSONException e) {
                        Object[] args = {e};
                        CastLogger castLogger = QueueInsertRequestData.h;
                        String tag = castLogger.tag;
                        Log.w(tag, castLogger.format("Malformed MediaQueueItem, ignoring this one", args));
                    }
                }
            }
            QueueInsertRequestData queueInsertRequestData = new QueueInsertRequestData(BundleWrapper.fromJson(request), insertBefore, currentItemIndex, currentItemId, currentTime, items);
            // Built once and thrown by whichever check below fails.
            zzv invalidRequest = new zzv("INVALID_REQUEST");
            List<MediaQueueItem> list = queueInsertRequestData.g;
            if (list.isEmpty()) {
                CastLogger castLogger = com.google.android.gms.internal.cast_tv.b.n;
                String tag = castLogger.tag;
                Log.w(tag, castLogger.format("queue insert has no items to add", new Object[0]));
                throw invalidRequest;
            }
            Integer requestedIndex = queueInsertRequestData.d;
            // For example, with three entries in g a d of 3 or -1 is rejected, and 0 to 2 pass.
            if (requestedIndex != null && (requestedIndex.intValue() < 0 || requestedIndex.intValue() >= list.size())) {
                CastLogger castLogger = com.google.android.gms.internal.cast_tv.b.n;
                String tag = castLogger.tag;
                Log.w(tag, castLogger.format("currentItemIndex is out of bounds for queue insert", new Object[0]));
                throw invalidRequest;
            } else if (requestedIndex == null || queueInsertRequestData.e == null) {
                // A context built from the session, sender id and raw request is stored on the
                // data before it is dispatched with the callback.
                RequestContext requestContext = new RequestContext(session, senderId, request);
                queueInsertRequestData.b.c = requestContext;
                session.f.v(senderId, queueInsertRequestData, responseCallback);
            } else {
                CastLogger castLogger = com.google.android.gms.internal.cast_tv.b.n;
                String tag = castLogger.tag;
                Log.w(tag, castLogger.format("currentItemIndex and currentItemId are both defined for queue insert", new Object[0]));
                throw invalidRequest;
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged, including the INVALID_REQUEST exception, so callers see the
            // original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and no
        // value is ever returned.
        throw (T) thrown;
    }
}
