/*
 * Handles a queue reorder request. It parses the JSON into a QueueReorderRequestData, validates
 * it, attaches a RequestContext, and then passes the request and callback on through the channel.
 * Invalid requests are logged and rejected with an INVALID_REQUEST zzv exception. That exception,
 * and any other throwable, leaves handle unchanged through sneakyThrow.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.cast.tv.media.QueueReorderRequestData;
import com.google.android.gms.internal.cast_tv.zzv;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QueueReorderHandler implements RequestHandler {
    public final com.google.android.gms.internal.cast_tv.b channel;

    public QueueReorderHandler(com.google.android.gms.internal.cast_tv.b channel) {
        this.channel = channel;
    }

    @Override
    public final void handle(String requestId, JSONObject json, ResponseCallback callback) {
        try {
            com.google.android.gms.internal.cast_tv.b outer = this.channel;
            // Fails fast with a NullPointerException when channel is null.
            outer.getClass();
            ArrayList elements = new ArrayList();
            Integer before = null;
            // Optional fields stay null when absent instead of defaulting to 0, so a missing value
            // and a zero stay distinct.
            if (json.has("insertBefore")) {
                before = Integer.valueOf(json.optInt("insertBefore"));
            }
            Integer itemId = null;
            if (json.has("currentItemId")) {
                itemId = Integer.valueOf(json.optInt("currentItemId"));
            }
            Long time = null;
            if (json.has("currentTime")) {
                Pattern pattern = PatternHolder.PATTERN;
                // currentTime is multiplied by 1000, so 3 becomes 3000; optLong drops any
                // fractional part first.
                time = Long.valueOf(json.optLong("currentTime") * 1000);
            }
            JSONArray array = json.optJSONArray("itemIds");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    elements.add(Integer.valueOf(array.optInt(i)));
                }
            }
            QueueReorderRequestData request = new QueueReorderRequestData(BundleWrapper.fromJson(json), itemId, time, before, elements);
            // One exception instance serves all three checks and is thrown only when a check
            // fails.
            zzv exception = new zzv("INVALID_REQUEST");
            CastLogger logger = com.google.android.gms.internal.cast_tv.b.n;

            // The checks run in order and stop at the first failure; each one logs its reason
            // before throwing.
            if (request.f.isEmpty()) {
                Log.w(logger.tag, logger.format("queue reorder has empty itemIds", new Object[0]));
                throw exception;
            }
            else if (com.google.android.gms.internal.cast_tv.b.j(request.f)) {
                Log.w(logger.tag, logger.format("queue reorder has duplicate itemIds", new Object[0]));
                throw exception;
            }
            else if (request.e != null && request.f.contains(request.e)) {
                Log.w(logger.tag, logger.format("the itemIds to reorder contains insertBefore", new Object[0]));
                throw exception;
            }
            // The context is set only after validation passes, so a rejected request never gets
            // one.
            request.b.c = new RequestContext(outer, requestId, json);

            outer.f.B1(requestId, request, callback);
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
