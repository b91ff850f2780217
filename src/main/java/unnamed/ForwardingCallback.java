/*
 * Adapts one stored target to four callback interfaces, with each method casting the target to the
 * type it expects and forwarding the call. Only accept uses kind, to choose among three target
 * types. The other methods assume the target already matches them, so a mismatched target throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class ForwardingCallback implements ValueConsumer, Callback, ResultMapper, Completion {
    public final int kind;
    public final Object target;

    public ForwardingCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.ValueConsumer
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                ContentCallback tmp0 = (ContentCallback) this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 2:
                ((ProgressValueSetter) this.target).invoke(obj);
                return;
            default:
                ((ValueHandler) this.target).invoke(obj);
                return;
        }
    }

    @Override // unnamed.ResultMapper
    public Object mapValue(Object obj) {
        ApiMapperModule mapper = (ApiMapperModule) this.target;
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (MappedResult) mapper.invoke(obj);
    }

    @Override // unnamed.Completion
    public void onEvent(Bundle bundle, String s) {
        ((Function2Result) this.target).invoke2(s, bundle);
    }

    @Override // unnamed.Callback
    public void onSuccess(Object obj) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, (Boolean) obj);
    }
}
