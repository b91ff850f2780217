/*
 * Carries a request id, optional custom JSON data and an optional default command handler, and
 * converts them to and from a Bundle or a JSONObject. toBundle stores the JSON in its string form
 * and the handler as its binder, and the Bundle constructor reverses this by parsing the string
 * and turning the binder back into a handler. The JSON form carries no handler, so fromJson always
 * leaves it null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import org.json.JSONObject;

public final class BundleWrapper implements ContentSource {
    public long requestId;
    public final JSONObject customData;
    public DefaultCommandHandler defaultHandler;

    public BundleWrapper(long requestId, JSONObject customData, DefaultCommandHandler defaultHandler) {
        this.requestId = requestId;
        this.customData = customData;
        this.defaultHandler = defaultHandler;
    }

    /**
     * A missing requestId reads as 0, and a missing or non-object customData reads as null.
     */
    public static BundleWrapper fromJson(JSONObject jsonObject) {
        return new BundleWrapper(jsonObject.optLong("requestId"), jsonObject.optJSONObject("customData"), null);
    }

    @TargetApi(21)
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("requestId", this.requestId);
        if (this.customData != null) {
            bundle.putString("customData", this.customData.toString());
        }
        if (this.defaultHandler != null) {
            bundle.putBinder("defaultHandler", this.defaultHandler.asBinder());
        }
        return bundle;
    }

    @Override
    public final DefaultCommandHandler getContent() {
        return this.defaultHandler;
    }

    @Override
    public final long getRequestId() {
        return this.requestId;
    }

    public BundleWrapper(Bundle bundle) {
        this(bundle.getLong("requestId"), PatternHolder.parseJson(bundle.getString("customData")), fromHandlerBinder(bundle.getBinder("defaultHandler")));
    }

    /**
     * When the binder belongs to this process, its local interface is returned directly; otherwise
     * the binder is wrapped in a CastTvProxy under the same descriptor. A null binder yields null.
     */
    private static DefaultCommandHandler fromHandlerBinder(IBinder iBinder) {
        if (iBinder != null) {
            // reading the field loads the stub class
            int i = CommandHandlerStub.code;
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.tv.media.internal.IDefaultCommandHandler");
            return queryLocalInterface instanceof DefaultCommandHandler ? (DefaultCommandHandler) queryLocalInterface : new CastTvProxy(iBinder, "com.google.android.gms.cast.tv.media.internal.IDefaultCommandHandler");
        }
        return null;
    }
}
