/*
 * Media request handler that answers its stored JSON request. When the parser's e check on the
 * JSON returns 2, it builds a response without an error; otherwise the response carries a
 * MediaError with code 999 and the request's id.
 */
package unnamed;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.internal.cast_tv.zzbp;

import org.json.JSONObject;

public final class RequestContext extends MediaRequestHandler {
    public final JSONObject json;
    public final com.google.android.gms.internal.cast_tv.b parser;

    public RequestContext(com.google.android.gms.internal.cast_tv.b dictionary, String json, JSONObject payload) {
        super();
        this.json = payload;
        this.parser = dictionary;
    }

    @Override
    public final zzbp createResponse() {
        JSONObject json = this.json;
        // optInt gives 0 when requestId is missing or not a number.
        int requestId = json.optInt("requestId");
        if (this.parser.e(json) == 2) {
            return new zzbp(null);
        }
        MediaError mediaError = new MediaError("ERROR", requestId, 999, null, null);
        return new zzbp(mediaError);
    }
}
